// Stand-in for DiscreteScrollView's DSVOrientation (not served).
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL, VERTICAL
}
