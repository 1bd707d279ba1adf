// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs), not served: own code, called members only.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
