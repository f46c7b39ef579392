// Stand-in for the current Minecraft chat line (intermediary names): its text and signature.
package net.minecraft;

public record class_303(class_2561 comp_893, class_7469 comp_915) {
}
