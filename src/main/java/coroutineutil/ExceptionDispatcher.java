/*
 * A static bridge to kotlinx.coroutines' handleCoroutineException, so Java code can report an
 * exception against a given coroutine context.
 */
package coroutineutil;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

/** Hands an exception to the coroutine context's exception handler, else to the thread's. */
public final class ExceptionDispatcher {
    private ExceptionDispatcher() {
    }

    public static void dispatch(CoroutineContext context, Throwable e) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, e);
    }
}
