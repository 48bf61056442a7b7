/*
 * Abstract activity base that adds nothing to FragmentActivity.
 */
package androidx.core.app;

import androidx.fragment.app.FragmentActivity;

public abstract class Watson extends FragmentActivity {
}
