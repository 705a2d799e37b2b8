// Stand-in for the Kotlin runtime's coroutine started in a context
// (createCoroutineUnintercepted's ContinuationImpl): running it calls the block with the receiver
// and itself.
package tg;

import sg.d_2;
import sg.f_2;
import kotlin.jvm.functions.Function2;

public final class c_2 extends ug.c_2 {
    private final Function2 block;
    private final Object receiver;

    public c_2(d_2 completion, f_2 context, Function2 block, Object receiver) {
        super(completion, context);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public Object m(Object result) {
        // Ignores result; Kotlin rethrows failures and invokes the block once.
        return block.invoke(receiver, this);
    }
}
