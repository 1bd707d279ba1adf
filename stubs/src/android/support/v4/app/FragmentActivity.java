// Stand-in for support-v4 android.support.v4.app.FragmentActivity: lets Glide 3.x's with(FragmentActivity) overload resolve; the app uses androidx.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
