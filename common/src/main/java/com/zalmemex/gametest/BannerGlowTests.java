/*
 * Game-test scenarios for banner glow, which is stored as a bit mask on the banner. The item-level
 * scenarios mark a fresh banner or a two-pattern banner through BannerGlowUtil and read the result
 * back both as flags and as the raw mask. The world-level scenarios place a banner from a marked
 * item with placeBanner and read its block entity's mask through GlowingBannerAccess. They then
 * expect the same mask on the block's drop and, for the base bit, on the stack from
 * state.method_65171. twoLayerPattern supplies the shared two-pattern input.
 */
package com.zalmemex.gametest;

import com.zalmemex.api.GlowingBannerAccess;
import com.zalmemex.util.BannerGlowUtil;

import java.util.List;

import net.minecraft.class_1767;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2582;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4516;
import net.minecraft.class_6880;
import net.minecraft.class_7446;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9307;
import net.minecraft.class_9334;

public final class BannerGlowTests {
    private BannerGlowTests() {
    }

    public static void markBaseGlowingWhenNoPatterns(class_4516 helper) {
        class_1799 banner = new class_1799(class_1802.field_8539);
        // Confirms the precondition first, so a failure here is not mistaken for a marking
        // failure.
        helper.method_46226(BannerGlowUtil.getPatternCount(banner) == 0, "expected a fresh banner to have no patterns");

        boolean changed = BannerGlowUtil.markBaseGlowing(banner);
        helper.method_46226(changed, "expected markBaseGlowing to report a change");
        helper.method_46226(BannerGlowUtil.isBaseGlowing(banner), "expected the base to be glowing");
        // The base uses bit 0, so marking only the base reads back as mask 1.
        helper.method_56606(BannerGlowUtil.readGlowMask(banner), 0b1, "glow mask");

        // markBaseGlowing reports whether it changed anything, so a second call on the same stack
        // must return false.
        boolean changedAgain = BannerGlowUtil.markBaseGlowing(banner);
        helper.method_49994(changedAgain, "expected re-marking an already-glowing base to be a no-op");
        helper.method_36036();
    }

    public static void markLastPatternGlowing(class_4516 helper) {
        class_1799 banner = new class_1799(class_1802.field_8539);
        banner.method_57379(class_9334.field_49619, twoLayerPattern(helper));
        // Both entries from twoLayerPattern count, giving pattern indices 0 and 1.
        helper.method_56606(BannerGlowUtil.getPatternCount(banner), 2, "pattern count");

        boolean changed = BannerGlowUtil.markLastPatternGlowing(banner);
        helper.method_46226(changed, "expected markLastPatternGlowing to report a change");
        helper.method_49994(BannerGlowUtil.isBaseGlowing(banner), "expected the base to stay non-glowing");
        helper.method_49994(BannerGlowUtil.isPatternGlowing(banner, 0), "expected the first pattern to stay non-glowing");
        helper.method_46226(BannerGlowUtil.isPatternGlowing(banner, 1), "expected the last pattern to be glowing");
        // Worked mask: the base is 0b1 and pattern index 1 is 0b100, so marking only the top of
        // two patterns gives exactly 4, with bits 0 and 1 clear.
        helper.method_56606(BannerGlowUtil.readGlowMask(banner), 0b100, "glow mask");
        helper.method_36036();
    }

    public static void baseGlowSurvivesDropAndPickBlock(class_4516 helper) {
        // bannerPos goes to the helper calls, while the value from method_36052 is what the drop
        // and clone calls receive.
        class_2338 bannerPos = new class_2338(4, 1, 4);
        class_1799 bannerItem = new class_1799(class_1802.field_8539);
        // Marked before placement, so the mask can reach the world only through placeBanner's
        // copying steps.
        BannerGlowUtil.markBaseGlowing(bannerItem);

        class_2586 blockEntity = placeBanner(helper, bannerPos, bannerItem);
        // The pattern-matching instanceof also fails the check when the block entity does not
        // implement GlowingBannerAccess.
        helper.method_46226(blockEntity instanceof GlowingBannerAccess access && access.glowUp$getGlowMask() == 0b1,
                "expected the placed banner's block entity to carry glow mask 1");

        class_2680 state = helper.method_35980(bannerPos);
        class_2338 absPos = helper.method_36052(bannerPos);

        List<class_1799> drops = class_2248.method_9562(state, helper.method_35943(), absPos, blockEntity);
        // Exactly one stack is expected, and only that stack's mask is read.
        helper.method_56606(drops.size(), 1, "drop count");
        helper.method_56606(BannerGlowUtil.readGlowMask(drops.get(0)), 0b1, "dropped banner glow mask");

        // Only the base-bit scenario checks this clone path; patternGlowSurvivesDrop checks the
        // drop alone.
        class_1799 cloned = state.method_65171(helper.method_35943(), absPos, true);
        helper.method_56606(BannerGlowUtil.readGlowMask(cloned), 0b1, "pick-blocked banner glow mask");
        helper.method_36036();
    }

    public static void patternGlowSurvivesDrop(class_4516 helper) {
        class_2338 bannerPos = new class_2338(4, 1, 4);
        class_1799 bannerItem = new class_1799(class_1802.field_8539);
        // Glow only the top (most recent) pattern, no base bit.
        bannerItem.method_57379(class_9334.field_49619, twoLayerPattern(helper));
        // The return value is ignored here, because markLastPatternGlowing has its own scenario.
        BannerGlowUtil.markLastPatternGlowing(bannerItem);

        class_2586 blockEntity = placeBanner(helper, bannerPos, bannerItem);
        helper.method_46226(blockEntity instanceof GlowingBannerAccess access && access.glowUp$getGlowMask() == 0b100,
                "expected the placed banner's block entity to carry the pattern glow bit");

        class_2680 state = helper.method_35980(bannerPos);
        class_2338 absPos = helper.method_36052(bannerPos);
        List<class_1799> drops = class_2248.method_9562(state, helper.method_35943(), absPos, blockEntity);
        helper.method_56606(drops.size(), 1, "drop count");
        // The drop is checked through the two flags rather than the raw mask.
        helper.method_46226(BannerGlowUtil.isPatternGlowing(drops.get(0), 1),
                "expected the dropped banner to keep the pattern glow bit");
        helper.method_49994(BannerGlowUtil.isBaseGlowing(drops.get(0)),
                "expected the dropped banner's base to stay non-glowing");
        helper.method_36036();
    }

    private static class_2586 placeBanner(class_4516 helper, class_2338 pos, class_1799 bannerItem) {
        // Places field_10154's default state, so the block entity starts without data from
        // bannerItem until the copy steps below.
        helper.method_35986(pos, class_2246.field_10154.method_9564());
        class_2586 blockEntity = helper.method_36014(pos);
        // method_58683 receives the whole stack first; the stack's field_49611 component, when
        // present, is loaded afterwards using the helper's registries.
        blockEntity.method_58683(bannerItem);
        class_9279 blockEntityData = bannerItem.method_57824(class_9334.field_49611);
        // Null means the stack has no such component, and the load step is skipped.
        if (blockEntityData != null) {
            blockEntity.method_58691(blockEntityData.method_57461(), helper.method_35943().method_30349());
        }
        return blockEntity;
    }

    /** A two-pattern banner (bottom stripe + top stripe), leaving the base clear. */
    private static class_9307 twoLayerPattern(class_4516 helper) {
        class_6880<class_2582> stripeBottom = helper.method_35943().method_30349()
                .method_30530(class_7924.field_41252).method_46747(class_7446.field_39156);
        class_6880<class_2582> stripeTop = helper.method_35943().method_30349()
                .method_30530(class_7924.field_41252).method_46747(class_7446.field_39157);
        // List order sets the indices: stripeBottom is 0 and stripeTop is 1, the last entry, which
        // markLastPatternGlowing marks.
        return new class_9307(List.of(
                new class_9307.class_9308(stripeBottom, class_1767.field_7964),
                new class_9307.class_9308(stripeTop, class_1767.field_7966)));
    }
}
