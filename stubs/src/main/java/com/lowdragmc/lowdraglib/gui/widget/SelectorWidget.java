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
    protected boolean isShow;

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

    /**
     * A click on the button opens or closes the list of candidates, one row of the button's height each under it
     * (maxCount rows); a click on a shown candidate makes it the value and runs onChanged.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int row = (int) Math.floor((mouseY - y) / height) - 1;
        if (isShow && mouseX >= x && mouseX < x + width && row >= 0 && row < Math.min(maxCount, candidates.size())) {
            currentValue = candidates.get(row);
            if (onChanged != null) onChanged.accept(currentValue);
        } else if (!isMouseOverElement(mouseX, mouseY)) {
            return false;
        }
        isShow = !isShow;
        return true;
    }
}
