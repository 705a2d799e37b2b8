/*
 * Animation listener that sets the given card to GONE once the animation ends, so the hidden card
 * no longer takes layout space. Start and repeat events are ignored.
 */
package speeddial;

import android.view.View;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

public final class HideCardListener implements Animation.AnimationListener {

    public final CardView card;

    public HideCardListener(CardView card) {
        this.card = card;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        card.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
