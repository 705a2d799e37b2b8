/*
 * Consumer that hands its public, changeable label to each LabelListener it accepts.
 */
package app.core;

public final class LabelApplier implements Consumer
{
    public String label;

    public LabelApplier(String label)
    {
        this.label = label;
    }

    @Override
    public final void accept(Object obj) { ((LabelListener) obj).onLabel(this.label); }
}
