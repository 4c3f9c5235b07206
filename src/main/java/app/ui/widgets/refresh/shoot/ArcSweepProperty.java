/*
 * Exposes ShootRefreshView2's arc sweep as a Float Property. A property animator can then read and
 * write it through the view's static getArcSweep and setArcSweep accessors.
 */
package app.ui.widgets.refresh.shoot;

import android.util.Property;

import com.peltemex.city.baseview.shootrefreshview.ShootRefreshView2;

public class ArcSweepProperty extends Property<ShootRefreshView2, Float> {

    public ArcSweepProperty(Class<Float> type, String name) {
        super(type, name);
    }

    @Override
    public Float get(ShootRefreshView2 view) {
        return ShootRefreshView2.getArcSweep(view);
    }

    @Override
    public void set(ShootRefreshView2 view, Float value) {
        ShootRefreshView2.setArcSweep(view, value);
    }
}
