/*
 * Attaches an EnchantmentBrowserPanel to each class_486 screen. When method_25426 finishes, it
 * builds the panel's search box and sort button and adds both through method_37063. It also
 * registers Fabric screen callbacks that give clicks, scrolls and key presses to the panel first.
 * At the start of method_25394 the panel draws its background and then its foreground. The panel's
 * position is recomputed from screen fields each time it is needed.
 */
package com.ralrivia.tropchickai.minimum_enchant_level.mixin;

import com.ralrivia.tropchickai.minimum_enchant_level.client.ui.EnchantmentBrowserPanel;

import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1718;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_486;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_486.class)
public abstract class EnchantmentScreenMixin extends class_465<class_1718> {

    /**
     * One panel per screen instance, shared by the widgets, the input callbacks and drawing.
     */
    @Unique private final EnchantmentBrowserPanel mel$panel = new EnchantmentBrowserPanel();
    @Unique private class_342 mel$searchBox;
    @Unique private class_4185 mel$sortButton;

    public EnchantmentScreenMixin(class_1718 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    @Inject(method = "method_25426", at = @At("TAIL"))
    private void mel$init(CallbackInfo ci) {
        final int px = mel$getPanelX();
        final int py = mel$getPanelY();

        // The second argument is null when field_22787 or its field_1687 is null.
        mel$searchBox = mel$panel.initialize(field_22793,
            field_22787 != null && field_22787.field_1687 != null
                ? field_22787.field_1687.method_30349() : null,
            px, py);
        mel$sortButton = mel$panel.createSortButton(px, py);

        method_37063(mel$searchBox);
        method_37063(mel$sortButton);

        // Input the panel consumes is blocked from reaching the screen.
        class_486 screen = (class_486) (Object) this;
        // Each callback negates the panel's result, so true from the panel means the event was
        // consumed. The callbacks call mel$getPanelX and mel$getPanelY on every event instead of
        // capturing px and py.
        ScreenMouseEvents.allowMouseClick(screen).register((s, click) -> !mel$panel.mouseClicked(click.comp_4798(), click.comp_4799(), click.method_74245(), mel$getPanelX(), mel$getPanelY()));
        ScreenMouseEvents.allowMouseScroll(screen).register((s, mouseX, mouseY, horizontalAmount, verticalAmount) -> !mel$panel.mouseScrolled(mouseX, mouseY, verticalAmount, mel$getPanelX(), mel$getPanelY()));
        ScreenKeyboardEvents.allowKeyPress(screen).register((s, input) -> !mel$panel.keyPressed(input.comp_4795(), input.comp_4796(), input.comp_4797()));
    }

    /**
     * Injecting at HEAD draws the panel before the rest of method_25394 runs.
     */
    @Inject(method = "method_25394", at = @At("HEAD"))
    private void mel$renderPanel(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        final int px = mel$getPanelX();
        final int py = mel$getPanelY();
        mel$panel.renderBackground(context, px, py);
        mel$panel.renderForeground(context, field_22793, px, py, mouseX, mouseY);
    }

    // Places the panel right of the GUI, or left of it when it would not fit on screen.
    @Unique
    private int mel$getPanelX() {
        // With field_2776 = 100, field_2792 = 176 and a 120-wide panel, rightX is 286. If
        // field_22789 is 400, then 406 > 400, so x becomes 100 - 120 - 10 = -30.
        final int rightX = field_2776 + field_2792 + 10;
        if (rightX + mel$panel.getPanelWidth() <= field_22789) return rightX;
        return field_2776 - mel$panel.getPanelWidth() - 10;
    }

    @Unique
    private int mel$getPanelY() { return field_2800; }
}
