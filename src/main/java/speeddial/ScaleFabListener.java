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
    public void a(FloatingActionButton fab) {
        if (delegate != null) {
            delegate.a(fab);
        }
    }

    @Override
    public void b(FloatingActionButton fab) {
        // Resets the image matrix scale of the button's internal implementation via reflection.
        try {
            // Any missing field or method, or a failing call, is only logged and the delegate
            // still runs.
            Field impl = fab.getClass().getDeclaredField("impl");
            impl.setAccessible(true);
            Object implObj = impl.get(fab);
            // The setter is looked up on the superclass of impl's runtime class, so this depends
            // on that class layout.
            Method setImageMatrixScale = implObj.getClass().getSuperclass().getDeclaredMethod("setImageMatrixScale", float.class);
            setImageMatrixScale.setAccessible(true);
            // Scale 1 means no extra scaling of the image.
            setImageMatrixScale.invoke(implObj, 1f);
        } catch (NoSuchMethodException e) {
            Log.e(SpeedDialView.a2, "Method setImageMatrixScale not found", e);
        } catch (IllegalAccessException e) {
            Log.e(SpeedDialView.a2, "IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            Log.e(SpeedDialView.a2, "InvocationTargetException", e);
        } catch (NoSuchFieldException e) {
            Log.e(SpeedDialView.a2, "Field impl not found", e);
        }

        if (delegate != null) {
            delegate.b(fab);
        }
    }
}
