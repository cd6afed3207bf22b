// Stand-in for the Android Gradle plugin's view-binding runtime interface, which no Maven
// registry serves: the one member that the generated binding classes implement.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
