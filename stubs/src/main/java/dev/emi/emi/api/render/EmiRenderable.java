// Stand-in for EMI's EmiRenderable: a category icon.
package dev.emi.emi.api.render;

public interface EmiRenderable {
}
