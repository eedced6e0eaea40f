// Stand-in for the technolifestyle "imageslider" library (not served by any registry), written from
// this app's calls: one page, an image loaded with Picasso and its description.
package technolifestyle.com.imageslider;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class FlipperView extends FrameLayout {
    private final ImageView image;
    private final TextView description;

    public FlipperView(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        description = new TextView(context);
        description.setTextColor(Color.WHITE);
        description.setBackgroundColor(0x99000000);
        description.setPadding(16, 8, 16, 8);
        description.setVisibility(GONE);
        addView(description, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public FlipperView setImageUrl(String url) {
        Picasso.with(getContext()).load(url).into(image);
        return this;
    }

    public FlipperView setDescription(String text) {
        description.setText(text);
        description.setVisibility(VISIBLE);
        return this;
    }

    public void setOnFlipperClickListener(OnFlipperClickListener listener) {
        setOnClickListener(v -> listener.onFlipperClick(this));
    }

    public interface OnFlipperClickListener {
        void onFlipperClick(FlipperView flipperView);
    }
}
