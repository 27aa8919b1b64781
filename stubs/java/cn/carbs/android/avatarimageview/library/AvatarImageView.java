// Stand-in for AvatarImageView (cn.carbs.android): a plain ImageView for avatars.
package cn.carbs.android.avatarimageview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AvatarImageView extends ImageView {

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
