/*
 * Single no-argument callback; implementers learn only that the ad ended, with no result passed.
 */
package listeners;

/** An activity told when a full-screen ad shown over it has finished. */
public interface OnCompleteShowOpenAd {

    void onComplete();
}
