/*
 * Supplies the goods section's tab strip for a CommonNavigator: one colour-fading title per entry
 * in titles, and a rounded red underline. Each title gets a TabClickListener holding its index,
 * which reaches the pager through mainFragment. Sizes are converted from dp with the fragment's
 * context accessors.
 */
package app.goods;

import android.content.Context;
import android.graphics.Color;

import oss.upload.DensityUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class GoodsTabAdapter extends CommonNavigatorAdapter {

    /**
     * Raw list whose entries are cast to CharSequence when shown, so every entry must be a
     * CharSequence such as a String.
     */
    public final List titles;
    public final GoodsMainFragment mainFragment;

    public GoodsTabAdapter(GoodsMainFragment mainFragment, List titles) {
        super();

        this.mainFragment = mainFragment;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }


    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY fixes the line at the 20 dp set below, instead of matching the title width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dp2px(GoodsMainFragment.getFragmentContext(mainFragment), 3));
        indicator.setLineWidth(DensityUtils.dp2px(GoodsMainFragment.getHostContext(mainFragment), 20));
        indicator.setColors(Color.RED);
        // A radius of 50 is more than half the 3 dp line height, which gives fully rounded ends.
        indicator.setRoundRadius(50);
        indicator.setYOffset(DensityUtils.dp2px(GoodsMainFragment.getLayoutContext(mainFragment), 2));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        // Each title fades from grey 0xff999999 to dark 0xff333333 as the pager moves toward its
        // page.
        simplePagerTitleView.setNormalColor(0xff999999);
        simplePagerTitleView.setSelectedColor(0xff333333);
        simplePagerTitleView.setText((CharSequence) titles.get(index));

        simplePagerTitleView.setTextSize(18);
        simplePagerTitleView.getPaint().setFakeBoldText(true);

        // The index is captured per title, so a tap knows which page it stands for.
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));

        return simplePagerTitleView;
    }
}
