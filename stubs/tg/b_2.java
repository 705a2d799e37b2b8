// Stand-in for the Kotlin runtime's coroutine started over an empty context
// (createCoroutineUnintercepted's RestrictedContinuationImpl): running it calls the block with
// the receiver and itself.
package tg;

import sg.d_2;
import sg.f_2;
import kotlin.jvm.functions.Function2;

public final class b_2 extends ug.a_2 {
    private final Object receiver;
    private final Function2 block;

    public b_2(Object receiver, d_2 completion, Function2 block) {
        super(completion);
        this.receiver = receiver;
        this.block = block;
    }

    @Override
    public f_2 getContext() {
        return sg.h_2.c;
    }

    @Override
    public Object m(Object result) {
        // Ignores result; Kotlin rethrows a failed result and runs the block once.
        return block.invoke(receiver, this);
    }
}
