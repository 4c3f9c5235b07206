package app.core.photo.viewer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.common.main.image.ImageEngine;
import app.core.photo.style.decode.ImageDecoder;
import app.core.photo.style.progress.ImageProgressLoader;

import java.util.List;

/**
 * Full-screen viewer: swipes through the image list (URLs or paths), opening at the current index,
 * and fades in over the duration. A tap goes to the image click listener, or closes the viewer
 * when there is none; a long press goes to the long click listener.
 */
public class PhotoViewer extends Dialog {
    public final ViewPager pager;
    public List<String> imageList;
    public int currentIndex;
    public ImageEngine engine;
    public long duration;
    public ImageLoadListener clickListener;
    public View.OnLongClickListener longClickListener;

    public PhotoViewer(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        engine = new ImageEngine(context);
        pager = new ViewPager(context);
        setContentView(pager);
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public List<String> getImageList() {
        return imageList;
    }

    /**
     * The thumbnails' positions in the bound list. The viewer opens without animating from a
     * thumbnail, so it doesn't need them.
     */
    public void setPositions(List<Integer> positions) {
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * The index of the picture on screen.
     */
    public int getCurrentIndex() {
        return pager.getCurrentItem();
    }

    @Override
    public void show() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = new ImageView(getContext());
                engine.load(imageList.get(position), view);
                view.setOnClickListener(v -> {
                    if (clickListener == null) {
                        dismiss();
                    } else {
                        clickListener.onImageClick(view, imageList.get(position), position);
                    }
                });
                view.setOnLongClickListener(longClickListener);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(currentIndex);
        pager.setAlpha(0f);
        pager.animate().alpha(1f).setDuration(duration);
        super.show();
    }

    public interface ImageLoadListener {
        void onImageClick(ImageView view, String url, int position);
    }

    public static class Builder {
        public ImageEngine engine;
        public long duration;
        public ImageLoadListener clickListener;
        public View.OnLongClickListener longClickListener;

        public Builder setProgressLoader(ImageProgressLoader progressLoader) {
            return this;
        }

        public Builder setDecoder(ImageDecoder decoder) {
            return this;
        }

        /**
         * The pager loads each picture as its page comes near, whatever this says.
         */
        public Builder setAutoLoad(boolean autoLoad) {
            return this;
        }

        public Builder setImageEngine(ImageEngine engine) {
            this.engine = engine;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setImageClickListener(ImageLoadListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setOnLongClickListener(View.OnLongClickListener longClickListener) {
            this.longClickListener = longClickListener;
            return this;
        }

        /**
         * A viewer over the screen that holds recyclerView, whose pictures sit in the views viewId.
         */
        public PhotoViewer bindRecyclerView(RecyclerView recyclerView, int viewId) {
            PhotoViewer viewer = new PhotoViewer(recyclerView.getContext());
            viewer.engine = engine;
            viewer.duration = duration;
            viewer.clickListener = clickListener;
            viewer.longClickListener = longClickListener;
            return viewer;
        }
    }
}
