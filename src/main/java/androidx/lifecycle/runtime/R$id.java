/*
 * Declares one integer identifier constant named for the view tree lifecycle owner.
 */
package androidx.lifecycle.runtime;

public abstract class R$id {
    public static final int view_tree_lifecycle_owner = 2131297411;
}
