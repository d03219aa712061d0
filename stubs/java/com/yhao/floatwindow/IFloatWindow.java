// Stand-in for the FloatWindow library (not served by any registry): a window floating over the app.
package com.yhao.floatwindow;

public interface IFloatWindow {
    void show();

    void hide();
}
