package d.a;

import androidx.activity.OnBackPressedDispatcher;

import d.q.i_2;

/**
 * Owner of an {@link OnBackPressedDispatcher}.
 */
public interface c_2 extends i_2 {

    /**
     * @return the {@link OnBackPressedDispatcher} of this owner
     */
    OnBackPressedDispatcher j();
}
