package d.a;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

/**
 * Owner of an {@link OnBackPressedDispatcher}.
 */
public interface c_2 extends LifecycleOwner {

    /**
     * @return the {@link OnBackPressedDispatcher} of this owner
     */
    OnBackPressedDispatcher j();
}
