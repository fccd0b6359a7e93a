// Stand-in for the data-binding runtime (androidx.databinding), which no registry here serves:
// only the members this app calls. The binding classes themselves are the app's own.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
