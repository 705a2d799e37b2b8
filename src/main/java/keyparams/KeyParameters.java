package keyparams;

/** The parameters of a post-quantum private key. */
public abstract class KeyParameters {
}
