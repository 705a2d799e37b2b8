// Stand-in for the Kotlin runtime's kotlin.coroutines.jvm.internal.ContinuationImpl: suspend code
// that runs in a context and caches its intercepted form.
package ug;

import sg.d_2;
import sg.f_2;

/**
 * No intercepted() here; Kotlin's fills q on first call.
 */
public abstract class c_2 extends a_2 {
    private final f_2 context;
    /** The continuation as the context's interceptor wrapped it, once asked for. */
    public d_2 q;

    protected c_2(d_2 completion, f_2 context) {
        super(completion);
        this.context = context;
    }

    @Override
    public f_2 getContext() {
        return context;
    }
}
