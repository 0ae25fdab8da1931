// Stand-in for vivo push (not served): the state code of a push switch call (0 = success).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
