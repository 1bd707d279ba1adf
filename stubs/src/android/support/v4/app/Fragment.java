// Stand-in for support-v4 android.support.v4.app.Fragment: lets Glide 3.x's with(Fragment) overload resolve; the app uses androidx.
package android.support.v4.app;

public class Fragment {
}
