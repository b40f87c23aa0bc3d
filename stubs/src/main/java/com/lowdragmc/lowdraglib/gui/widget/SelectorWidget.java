// Stand-in for LowDragLib's SelectorWidget: a drop-down choice among strings.
package com.lowdragmc.lowdraglib.gui.widget;

import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class SelectorWidget extends Widget {
    public final List<String> candidates;
    protected String currentValue;
    protected Supplier<String> supplier;
    protected Consumer<String> onChanged;
    protected int maxCount;

    public SelectorWidget(int x, int y, int width, int height, List<String> candidates, int fontColor) {
        super(x, y, width, height);
        this.candidates = candidates;
    }

    public SelectorWidget setButtonBackground(IGuiTexture... background) {
        return this;
    }

    public SelectorWidget setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public SelectorWidget setValue(String value) {
        this.currentValue = value;
        return this;
    }

    public SelectorWidget setSupplier(Supplier<String> supplier) {
        this.supplier = supplier;
        return this;
    }

    public SelectorWidget setOnChanged(Consumer<String> onChanged) {
        this.onChanged = onChanged;
        return this;
    }

    /** A click on a candidate of the open list: it becomes the value and onChanged runs. */
    public void clickCandidate(int index) {
        currentValue = candidates.get(index);
        if (onChanged != null) onChanged.accept(currentValue);
    }
}
