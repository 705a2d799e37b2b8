// Stand-in for the Kotlin runtime's kotlin.coroutines.jvm.internal.BaseContinuationImpl: the base
// of compiled suspend code, which runs its body in m() and can make a fresh copy of itself.
package ug;

import sg.d_2;

/**
 * Lacks Kotlin's resumeWith, which runs the body and then resumes completion.
 */
public abstract class a_2 implements d_2 {
    public final d_2 completion;

    protected a_2(d_2 completion) {
        this.completion = completion;
    }

    /** A new instance of this suspend block for the receiver, completing into completion. */
    public d_2 o(Object receiver, d_2 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    /** Runs the body with the result it was resumed with. */
    public abstract Object m(Object result);
}
