package common.core.app.ui.order;

import app.ui.widgets.BaseFragment;

/**
 * The product orders page of MyOrderActivity.
 */
public class ProductOrderFragment extends BaseFragment {
}
