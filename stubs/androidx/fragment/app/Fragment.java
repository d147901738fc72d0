// Stand-in for androidx.fragment (served only as an AAR): hands on to the framework's Fragment.
package androidx.fragment.app;

import android.content.Context;

public class Fragment extends android.app.Fragment {

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
