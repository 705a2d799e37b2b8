/*
 * Visibility listener that, when a floating action button is shown, uses reflection to reset the
 * image matrix scale of the button's internal implementation object to 1. Reflection failures are
 * only logged, and the show goes on without the reset.
 */
package speeddial;

import android.util.Log;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ScaleFabListener extends FloatingActionButton.OnVisibilityChangedListener {
    public final FloatingActionButton.OnVisibilityChangedListener delegate = null;

    @Override
    public void onHidden(FloatingActionButton fab) {
        if (delegate != null) {
            delegate.onHidden(fab);
        }
    }

    @Override
    public void onShown(FloatingActionButton fab) {
        // Resets the image matrix scale of the button's internal implementation via reflection.
        try {
            // getDeclaredField searches only the runtime class of fab, so on a subclass that does
            // not declare impl this ends in NoSuchFieldException.
            Field impl = fab.getClass().getDeclaredField("impl");
            impl.setAccessible(true);
            Object implObj = impl.get(fab);
            // The method is looked up on the direct superclass of the implementation object only,
            // so it must be declared exactly there.
            Method setImageMatrixScale = implObj.getClass().getSuperclass().getDeclaredMethod("setImageMatrixScale", float.class);
            setImageMatrixScale.setAccessible(true);
            setImageMatrixScale.invoke(implObj, 1f);
        } catch (NoSuchMethodException e) {
            Log.e(SpeedDialView.TAG, "Method setImageMatrixScale not found", e);
        } catch (IllegalAccessException e) {
            Log.e(SpeedDialView.TAG, "IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            Log.e(SpeedDialView.TAG, "InvocationTargetException", e);
        } catch (NoSuchFieldException e) {
            Log.e(SpeedDialView.TAG, "Field impl not found", e);
        }

        if (delegate != null) {
            delegate.onShown(fab);
        }
    }
}
