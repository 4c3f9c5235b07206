package common.core.app.ui.order;

import app.ui.widgets.BaseFragment;

/**
 * The service orders page of MyOrderActivity.
 */
public class ServiceOrderFragment extends BaseFragment {
}
