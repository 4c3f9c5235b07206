package app.mine.ui;

import android.view.ViewGroup;

import d.t.a.a.a.f_2;
import d.t.a.a.a.g_2;
import d.t.a.a.a.j_2;
import d.t.a.a.b.b_2;
import d.t.a.a.g.c_2;

import oss.upload.DensityUtils;

public class FragmentRefreshListener implements c_2 {
    private final MineFragment fragment;

    public FragmentRefreshListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(g_2 refreshLayout, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        // The background under the header grows with the pull: height = offset + 90dp, so offset 0
        // gives 90dp and a 120px pull adds 120px.
        ViewGroup.LayoutParams lp = fragment.getBlueBack().getLayoutParams();
        lp.height = offset+DensityUtils.dp2px(fragment.getHostContext(), 90.0F);
        fragment.getBlueBack().setLayoutParams(lp);
    }

    @Override
    public void b(g_2 refreshLayout, int height, int maxDragHeight) {
        fragment.loadUser();
    }

    @Override
    public void a(@a.b.H j_2 refreshLayout) {
        fragment.loadUser();
    }

    /**
     * The remaining events need no handling here.
     */
    @Override
    public void a(@a.b.H j_2 refreshLayout, @a.b.H b_2 oldState, @a.b.H b_2 newState) {

    }

    @Override
    public void b(@a.b.H j_2 refreshLayout) {

    }

    @Override
    public void a(g_2 headerLayout, boolean mIsShown) {

    }

    @Override
    public void a(g_2 footerLayout, int height, int maxDragHeight) {

    }

    @Override
    public void a(f_2 footerLayout, boolean mIsShown) {

    }

    @Override
    public void b(f_2 footerLayout, int height, int maxDragHeight) {

    }

    @Override
    public void a(f_2 footerLayout, int height, int maxDragHeight) {

    }

    @Override
    public void a(f_2 footerLayout, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }
}
