/*
 * Fixed pixel rectangles for an 800 by 480 display, held as public static final fields on a class
 * with no methods. Most are WindowBounds built from four ints. The derived ones feed a source's .x
 * into the third argument, .y into the fourth and .width and .height into the first two, so here
 * the order is read as width, height, x, y. Three android.graphics.Rect values (left, top, right,
 * bottom) mark the title bar, bottom bar and content area, and many later fields are computed from
 * their edges. All values are set once, during class initialization, in declaration order.
 */
package com.garriro.moto.config;

import android.graphics.Rect;
import com.garriro.moto.model.WindowBounds;

/** 800x480 screen layout rectangles. */
public final class ScreenLayout {
    /**
     * Holds the same four values as fullScreenRect below, but as a separate object, so == between
     * the two is false.
     */
    public static final WindowBounds screenRect = new WindowBounds(800, 480, 0, 0);

    /**
     * Spans x 0 to 800 and y 0 to 44. titleBarHeight reads bottom, which gives 44, and that equals
     * the height only because top is 0. It must stay below this line, since Java rejects a forward
     * reference to a static field by simple name.
     */
    public static final Rect titleBarRect = new Rect(0, 0, 800, 44);
    public static final int titleBarHeight = titleBarRect.bottom;

    /**
     * Copies the title bar's edges into WindowBounds order: right becomes width, bottom becomes
     * height, and left and top become x and y, giving 800, 44, 0, 0. This matches the bar only
     * because left and top are 0.
     */
    public static final WindowBounds titleBarShadowRect = new WindowBounds(
            titleBarRect.right, titleBarRect.bottom, titleBarRect.left, titleBarRect.top);

    public static final WindowBounds fullScreenRect = new WindowBounds(800, 480, 0, 0);

    /**
     * 800 wide and 1 high at y 43 (44 - 1), so it lies on the last pixel row inside the title bar.
     */
    public static final WindowBounds titleBarDividerRect = new WindowBounds(
            titleBarRect.right, 1, titleBarRect.left, titleBarHeight - 1);

    /**
     * Six slots, each 148 wide, placed 128 apart (7, 135, 263, 391, 519, 647), so neighbours
     * overlap by 20 px and the last ends at 795.
     */
    public static final WindowBounds tabSlot1Rect = new WindowBounds(148, titleBarHeight, 7, 0);
    public static final WindowBounds tabSlot2Rect = new WindowBounds(148, titleBarHeight, 135, 0);
    public static final WindowBounds tabSlot3Rect = new WindowBounds(148, titleBarHeight, 263, 0);
    public static final WindowBounds tabSlot4Rect = new WindowBounds(148, titleBarHeight, 391, 0);
    public static final WindowBounds tabSlot5Rect = new WindowBounds(148, titleBarHeight, 519, 0);
    public static final WindowBounds tabSlot6Rect = new WindowBounds(148, titleBarHeight, 647, 0);

    /**
     * Each button is inset 44 px right and 3 px down in its slot and is 9 px shorter than the bar:
     * slot 1 gives 56x35 at x 51, y 3. The slot 4 button differs: 78 wide, inset 35 and 4 down, so
     * x is 426.
     */
    public static final WindowBounds tabSlot1ButtonRect = new WindowBounds(
            56, titleBarHeight - 9, tabSlot1Rect.x + 44, tabSlot1Rect.y + 3);
    public static final WindowBounds tabSlot5ButtonRect = new WindowBounds(
            56, titleBarHeight - 9, tabSlot5Rect.x + 44, tabSlot5Rect.y + 3);
    public static final WindowBounds tabSlot3ButtonRect = new WindowBounds(
            56, titleBarHeight - 9, tabSlot3Rect.x + 44, tabSlot3Rect.y + 3);
    public static final WindowBounds tabSlot4ButtonRect = new WindowBounds(
            78, titleBarHeight - 9, tabSlot4Rect.x + 35, tabSlot4Rect.y + 4);
    public static final WindowBounds tabSlot6ButtonRect = new WindowBounds(
            56, titleBarHeight - 9, tabSlot6Rect.x + 44, tabSlot6Rect.y + 3);
    /**
     * Right-aligned through x + width - 37: 647 + 148 - 37 = 758, so the 26 px badge leaves 11 px
     * to the slot's right edge.
     */
    public static final WindowBounds tabSlot6BadgeRect = new WindowBounds(
            26, 26, tabSlot6Rect.x + tabSlot6Rect.width - 37, tabSlot6Rect.y);

    /**
     * From 0,431 to 800,480, so it is 49 high and ends at the screen's bottom edge.
     */
    public static final Rect bottomBarRect = new Rect(0, 431, 800, 480);
    /**
     * Both buttons are 52 high and start at 428, 3 px above the bar's top, so they end at 480. The
     * right one sits at x 800 - 162 = 638 and ends flush with the right edge; the left one starts
     * at 0.
     */
    public static final WindowBounds bottomBarRightButtonRect = new WindowBounds(
            162, 52, bottomBarRect.right - 162, bottomBarRect.top - 3);
    public static final WindowBounds bottomBarLeftButtonRect = new WindowBounds(
            162, 52, bottomBarRect.left + 0, bottomBarRect.top - 3);
    /**
     * Refers to the same object as bottomBarRightButtonRect, not a copy.
     */
    public static final WindowBounds bottomBarDefaultButtonRect = bottomBarRightButtonRect;

    /**
     * These three use literal coordinates rather than bottomBarRect, so moving the bar does not
     * move them. The side icon at x 124 overlaps the last 8 px of the button (20 to 132).
     */
    public static final WindowBounds sideButtonRect = new WindowBounds(112, 40, 20, 380);
    public static final WindowBounds sideIconRect = new WindowBounds(20, 20, 124, 386);

    public static final WindowBounds bottomBarIconRect = new WindowBounds(24, 35, 180, 440);
    /**
     * Left label x = 0 + 239 + 50 = 289 and right label x = 331, both at y 440. Left icon x = 235
     * and right icon x = 285, both at y 441. So the left icon ends at 283 before its label, while
     * the right icon (285 to 333) overlaps its label by 2 px.
     */
    public static final WindowBounds bottomBarLeftLabelRect = new WindowBounds(
            184, 39, bottomBarRect.left + 239 + 50, bottomBarRect.top + 9);
    public static final WindowBounds bottomBarRightLabelRect = new WindowBounds(
            184, 39, bottomBarRect.left + 331, bottomBarRect.top + 9);
    public static final WindowBounds bottomBarLeftIconRect = new WindowBounds(
            48, 40, bottomBarRect.left + 285 - 50, bottomBarRect.top + 10);
    public static final WindowBounds bottomBarRightIconRect = new WindowBounds(
            48, 40, bottomBarRect.left + 285, bottomBarRect.top + 10);
    /**
     * Center icon spans 471 to 503 at y 443, and its label starts at 505 at y 440.
     */
    public static final WindowBounds bottomBarCenterLabelRect = new WindowBounds(
            135, 39, bottomBarRect.left + 455 + 50, bottomBarRect.top + 9);
    public static final WindowBounds bottomBarCenterIconRect = new WindowBounds(
            32, 32, bottomBarRect.left + 421 + 50, bottomBarRect.top + 12);

    /**
     * Its y is the bottom bar's top (431) and its 49 px height equals the bar's, so it fills the
     * bar vertically from x 115 to 685. The shadow starts 30 px higher at 401, and its 30 px
     * height ends at 431.
     */
    public static final WindowBounds topBannerRect = new WindowBounds(
            570, 49, bottomBarRect.left + 115, bottomBarRect.top);
    public static final WindowBounds topBannerShadowRect = new WindowBounds(
            -2, 30, bottomBarRect.left + 10, bottomBarRect.top - 30);

    /**
     * Lies between the two bars, from 0,44 to 800,431 (387 high). The repeated (right - 560) / 2 =
     * 120 is the side margin that centers a 560-wide column.
     */
    public static final Rect contentAreaRect = new Rect(
            titleBarRect.left, titleBarRect.bottom, 800, bottomBarRect.top);
    /**
     * With contentHeaderRect and contentPanelLeftRect this forms three 72-high strips at y 44: 0
     * to 120, 120 to 680, and here width 120 at x 120 + 560 = 680, ending at 800.
     */
    public static final WindowBounds contentPanelRect = new WindowBounds(
            (contentAreaRect.right - 560) / 2, 72,
            (contentAreaRect.right - 560) / 2 + 560, contentAreaRect.top);
    public static final WindowBounds contentPanelLeftRect = new WindowBounds(
            (contentAreaRect.right - 560) / 2, 72, 0, contentAreaRect.top);
    /**
     * Nav width is 120 - 64 = 56 and 41 high at y 44 + 14 = 58. The right one spans 712 to 768 and
     * the left one starts at 30.
     */
    public static final WindowBounds contentNavRightRect = new WindowBounds(
            (contentAreaRect.right - 560) / 2 - 64, 41, 712, contentAreaRect.top + 14);
    public static final WindowBounds contentNavLeftRect = new WindowBounds(
            (contentAreaRect.right - 560) / 2 - 64, 41, 30, contentAreaRect.top + 14);

    public static final WindowBounds fullWidthHeaderRect = new WindowBounds(800, 72, 0, contentAreaRect.top);
    public static final WindowBounds contentHeaderRect = new WindowBounds(
            560, 72, (contentAreaRect.right - 560) / 2, contentAreaRect.top);
    public static final WindowBounds hiddenRect = new WindowBounds(-2, -1, 0, 0);
    /**
     * listDetailRect y = 116 + 67 + 2 = 185, which is 2 px below the bottom of listPanelRect.
     */
    public static final WindowBounds listPanelRect = new WindowBounds(552, 67, 9, 116);
    public static final WindowBounds listDetailRect = new WindowBounds(
            287, 179, 0, listPanelRect.y + listPanelRect.height + 2);

    /**
     * Four rows on a 45 px pitch from y 185. In each row the label sits at +9, the value at +3 and
     * the hint at +22. Row 4 gives label 329, value 323 and hint 342, and that hint ends at 351,
     * inside the detail panel's bottom at 364.
     */
    public static final WindowBounds listItem1LabelRect = new WindowBounds(98, 20, 11, listDetailRect.y + 0 + 9);
    public static final WindowBounds listItem2LabelRect = new WindowBounds(98, 20, 11, listDetailRect.y + 45 + 9);
    public static final WindowBounds listItem3LabelRect = new WindowBounds(98, 20, 11, listDetailRect.y + 90 + 9);
    public static final WindowBounds listItem4LabelRect = new WindowBounds(98, 20, 11, listDetailRect.y + 135 + 9);
    /**
     * Values and hints start at x 116, to the right of the labels, which span 11 to 109.
     */
    public static final WindowBounds listItem1ValueRect = new WindowBounds(133, 19, 116, listDetailRect.y + 0 + 3);
    public static final WindowBounds listItem2ValueRect = new WindowBounds(133, 19, 116, listDetailRect.y + 45 + 3);
    public static final WindowBounds listItem3ValueRect = new WindowBounds(133, 19, 116, listDetailRect.y + 90 + 3);
    public static final WindowBounds listItem4ValueRect = new WindowBounds(133, 19, 116, listDetailRect.y + 135 + 3);
    public static final WindowBounds listItem1HintRect = new WindowBounds(132, 9, 116, listDetailRect.y + 0 + 22);
    public static final WindowBounds listItem2HintRect = new WindowBounds(132, 9, 116, listDetailRect.y + 45 + 22);
    public static final WindowBounds listItem3HintRect = new WindowBounds(132, 9, 116, listDetailRect.y + 90 + 22);
    public static final WindowBounds listItem4HintRect = new WindowBounds(132, 9, 116, listDetailRect.y + 135 + 22);

    /**
     * Two 110-px tiles at x 590 and 690. They are 100 apart, so they overlap by 10, and the right
     * one ends at 800. The y values are 44 + 90 = 134 and 44 + 89 = 133.
     */
    public static final WindowBounds iconTileLeftRect = new WindowBounds(
            110, 110, 590, titleBarRect.bottom + 90);
    public static final WindowBounds iconTileRightRect = new WindowBounds(
            110, 110, 590 + 100, titleBarRect.bottom + 89);
    /**
     * wideTileRect is at y 359. mainTileRect starts at x 207 with width 593, so it ends flush at
     * 800, and it sits at y 150.
     */
    public static final WindowBounds wideTileRect = new WindowBounds(245, 45, 554, titleBarRect.bottom + 315);
    public static final WindowBounds mainTileRect = new WindowBounds(593, 301, 207, titleBarRect.bottom + 106);
    public static final WindowBounds featureRect = new WindowBounds(664, 146, 69, 289);
    /**
     * Arrows span 4 to 70 and 732 to 798, while the edge tabs span 0 to 70 and 730 to 800, flush
     * with both screen edges.
     */
    public static final WindowBounds sideArrowLeftRect = new WindowBounds(66, 50, 4, 329);
    public static final WindowBounds sideArrowRightRect = new WindowBounds(66, 50, 732, 329);
    public static final WindowBounds edgeTabLeftRect = new WindowBounds(70, 109, 0, 295);
    public static final WindowBounds edgeTabRightRect = new WindowBounds(70, 109, 730, 295);

    /**
     * Dialog parts are literals, not derived from dialogRect, so moving the dialog leaves them in
     * place. The sums work out as body 320 wide at x 36, and the three 92-wide buttons at x 159,
     * 51, 270 and y 185, 205, 216.
     */
    public static final WindowBounds dialogRect = new WindowBounds(327, 129, 44, 87);
    public static final WindowBounds dialogTitleRect = new WindowBounds(102, 25, 78, 75);
    public static final WindowBounds dialogBodyRect = new WindowBounds(308 + 12, 92, 24 + 12, 68);
    public static final WindowBounds dialogButton1Rect = new WindowBounds(56 + 36, 52, 159, 97 + 44 + 44);
    public static final WindowBounds dialogButton2Rect = new WindowBounds(56 + 36, 52, 27 + 24, 97 + 44 + 64);
    public static final WindowBounds dialogButton3Rect = new WindowBounds(56 + 36, 52, 270, 97 + 44 + 75);
    public static final WindowBounds popupRect = new WindowBounds(350, 60, 75, 104);
    public static final WindowBounds popupHeaderRect = new WindowBounds(325, 27, 404, 93);
    public static final WindowBounds popupBodyRect = new WindowBounds(355, 208, 389, 55);
    public static final WindowBounds iconLargeRect = new WindowBounds(128, 128, 506, 88);
    public static final WindowBounds iconXLargeRect = new WindowBounds(181, 181, 468, 77);
    public static final WindowBounds iconMediumRect = new WindowBounds(70, 78, 681, 56);
    public static final WindowBounds iconSmallRect = new WindowBounds(50, 50, 684, 65);
    public static final WindowBounds popupFooterRect = new WindowBounds(325, 33, 404, 215);
    /**
     * Evaluates to 300x80 at x 465, y 125.
     */
    public static final WindowBounds toastRect = new WindowBounds(
            325 - 25, 80, 404 + 61, 207 - 82);
    public static final WindowBounds toastTextRect = new WindowBounds(325, 23, 404, 70);

    /**
     * Covers y 269 to 422 across the full width.
     */
    public static final WindowBounds bottomPanelRect = new WindowBounds(800, 153, 0, 269);
    /**
     * Five 158-wide cells at x 5, 163, 320, 479, 635, with steps of 158, 157, 159 and 156.
     * Adjacent cells touch, overlap by 1 to 2 px, or leave a 1 px gap, and the last ends at 793.
     * They run from y 97 to 430, one pixel above the bottom bar.
     */
    public static final WindowBounds gridCell1Rect = new WindowBounds(158, 333, 5, 97);
    public static final WindowBounds gridCell2Rect = new WindowBounds(158, 333, 163, 97);
    public static final WindowBounds gridCell3Rect = new WindowBounds(158, 333, 320, 97);
    public static final WindowBounds gridCell4Rect = new WindowBounds(158, 333, 479, 97);
    public static final WindowBounds gridCell5Rect = new WindowBounds(158, 333, 635, 97);

    /**
     * Each label sits 6 px right of its cell's x (11, 169, 326, 484, 641) at y 319.
     * gridFooterRect, listed among them, is a separate 99x47 box at 510,265.
     */
    public static final WindowBounds gridLabel1Rect = new WindowBounds(148, 34, 11, 319);
    public static final WindowBounds gridLabel2Rect = new WindowBounds(148, 34, 169, 319);
    public static final WindowBounds gridLabel3Rect = new WindowBounds(148, 34, 326, 319);
    public static final WindowBounds gridLabel4Rect = new WindowBounds(148, 34, 484, 319);
    public static final WindowBounds gridFooterRect = new WindowBounds(99, 47, 510, 265);
    public static final WindowBounds gridLabel6Rect = new WindowBounds(148, 34, 641, 319);

    /**
     * At the origin, so only sizes are fixed here, except swatchRect, whose x is 32. Each a/b pair
     * holds equal values in distinct objects.
     */
    public static final WindowBounds smallIconRect = new WindowBounds(25, 25, 0, 0);
    public static final WindowBounds iconSlot27aRect = new WindowBounds(27, 27, 0, 0);
    public static final WindowBounds iconSlot27bRect = new WindowBounds(27, 27, 0, 0);
    public static final WindowBounds iconSlot32aRect = new WindowBounds(32, 32, 0, 0);
    public static final WindowBounds iconSlot32bRect = new WindowBounds(32, 32, 0, 0);
    public static final WindowBounds swatchRect = new WindowBounds(160, 160, 32, 0);

    /**
     * The slots are 185 wide at 0, 185, 370, 555, so they touch and total 740. They share the 329
     * height of both carousel rects, which are 775 and 755 wide.
     */
    public static final WindowBounds carouselRect = new WindowBounds(775, 329, 13, 71);
    public static final WindowBounds carouselInsetRect = new WindowBounds(755, 329, 23, 71);
    public static final WindowBounds carouselSlot1Rect = new WindowBounds(185, 329, 0, 0);
    public static final WindowBounds carouselSlot2Rect = new WindowBounds(185, 329, 185, 0);
    public static final WindowBounds carouselSlot3Rect = new WindowBounds(185, 329, 370, 0);
    public static final WindowBounds carouselSlot4Rect = new WindowBounds(185, 329, 555, 0);
    /**
     * Index 0 to 3 holds slots 1 to 4 in left-to-right order, and each element is the same object
     * as its named field.
     */
    public static final WindowBounds[] carouselSlots = {
            carouselSlot1Rect, carouselSlot2Rect, carouselSlot3Rect, carouselSlot4Rect
    };

    public static final WindowBounds headerLabelRect = new WindowBounds(162, 25, 11, 5);
    /**
     * Evaluates to x 33, y 39.
     */
    public static final WindowBounds headerSubLabelRect = new WindowBounds(117, 24, 25 + 8, 32 + 7);

    public static final WindowBounds thumbnailRect = new WindowBounds(158, 161, 14, 64);
    public static final WindowBounds dotRect = new WindowBounds(29, 29, 40, 273);
    public static final WindowBounds captionRect = new WindowBounds(171, 21, 7, 231);
    public static final WindowBounds badgeRect = new WindowBounds(90, 27, 68, 274);
    public static final WindowBounds chipRect = new WindowBounds(135, 26, 25, 272);
    public static final WindowBounds chipLargeRect = new WindowBounds(135, 41, 25, 269);
    public static final WindowBounds buttonWideRect = new WindowBounds(191, 48, 582, 242);
    public static final WindowBounds buttonLargeRect = new WindowBounds(276, 63, 532, 402);
    public static final WindowBounds heroRect = new WindowBounds(773, 236, 14, 67);
    /**
     * ctaRect ends at 581 + 219 = 800, flush right. heroRect spans 14 to 787.
     */
    public static final WindowBounds ctaRect = new WindowBounds(219, 52, 581, 336);
    public static final WindowBounds bannerRect = new WindowBounds(476, 93, 5, 376);
    public static final WindowBounds subBannerRect = new WindowBounds(268, 42, 266, 83);
    public static final WindowBounds wideBannerRect = new WindowBounds(723, 91, 28, 150);

    /**
     * Evaluates to 156x365 at 68,82. The title and subtitle use x + 8 and width - 16, an inner
     * column from 76 to 216 with 8 px on each side. The title is 36 high at y 82 and the subtitle
     * starts at 118.
     */
    public static final WindowBounds sidebarRect = new WindowBounds(145 + 11, 308 + 57, 67 + 1, 82);
    public static final WindowBounds sidebarTitleRect = new WindowBounds(
            sidebarRect.width - 16, 36, sidebarRect.x + 8, sidebarRect.y);
    public static final WindowBounds sidebarSubtitleRect = new WindowBounds(
            sidebarRect.width - 16, 30, sidebarRect.x + 8, sidebarRect.y + sidebarTitleRect.height);
    /**
     * Item 1 y = 82 + 36 + 93 = 211. The other items add their own inset and width cut, for
     * example item 2 at x 97, width 114, y 246, and item 4 at x 109, width 77, y 137. Item numbers
     * do not follow vertical order.
     */
    public static final WindowBounds sidebarItem1Rect = new WindowBounds(
            sidebarRect.width - 16, 33, sidebarRect.x + 8, sidebarRect.y + sidebarTitleRect.height + 93);
    public static final WindowBounds sidebarItem2Rect = new WindowBounds(
            sidebarRect.width - 42, 64, sidebarRect.x + (21) + 8, sidebarRect.y + 164);
    public static final WindowBounds sidebarItem3Rect = new WindowBounds(
            sidebarRect.width - 29 - 16, 25, sidebarRect.x + 14 + 8, sidebarRect.y + 250);
    public static final WindowBounds sidebarItem4Rect = new WindowBounds(
            sidebarRect.width - 63 - 16, 94, sidebarRect.x + (33) + 8, sidebarRect.y + 55);
    public static final WindowBounds sidebarItem5Rect = new WindowBounds(
            sidebarRect.width - 43 - 16, 41, sidebarRect.x + (22) + 8, sidebarRect.y + 231);
    public static final WindowBounds sidebarItem6Rect = new WindowBounds(
            sidebarRect.width - 28 - 16, 13, sidebarRect.x + 15 + 8, sidebarRect.y + 239);

    /**
     * Only its x, 170, is read. sidebarHalfGap = (170 - 156) / 2 = 7, and it must stay after both
     * sidebarAnchorRect and sidebarRect.
     */
    public static final WindowBounds sidebarAnchorRect = new WindowBounds(0, 0, 170, 0);
    public static final int sidebarHalfGap = (sidebarAnchorRect.x - sidebarRect.width) / 2;
    /**
     * Width (156 + 7) * 4 = 652, which is four 163-px columns from the sidebar's x 68 at y 82.
     */
    public static final WindowBounds sidebarFullRect = new WindowBounds(
            (sidebarRect.width + sidebarHalfGap) * 4, sidebarRect.height, sidebarRect.x, sidebarRect.y);
    /**
     * One 163-px column with x 7 / 2 = 3 by integer division and y 0 rather than the sidebar's 82.
     */
    public static final WindowBounds sidebarSplitRect = new WindowBounds(
            sidebarRect.width + sidebarHalfGap, sidebarRect.height, sidebarHalfGap / 2, 0);

    /**
     * Repeats the sidebar child offsets against sidebarSplitRect: the title is 147 wide at x 11, y
     * 0. The subtitle's y uses sidebarTitleRect.height, 36, which equals splitTitleRect's own
     * height.
     */
    public static final WindowBounds splitTitleRect = new WindowBounds(
            sidebarSplitRect.width - 16, 36, sidebarSplitRect.x + 8, sidebarSplitRect.y);
    public static final WindowBounds splitSubtitleRect = new WindowBounds(
            sidebarSplitRect.width - 16, 30, sidebarSplitRect.x + 8, sidebarSplitRect.y + sidebarTitleRect.height);
    /**
     * Unlike sidebarItem1Rect, this is 66 high and offset by 97, so y = 0 + 36 + 97 = 133.
     */
    public static final WindowBounds splitItem1Rect = new WindowBounds(
            sidebarSplitRect.width - 16, 66, sidebarSplitRect.x + 8, sidebarSplitRect.y + sidebarTitleRect.height + 97);
    /**
     * Evaluates to width 163 - 42 = 121 at x 3 + 21 + 8 = 32, y 164.
     */
    public static final WindowBounds splitItem2Rect = new WindowBounds(
            sidebarSplitRect.width - 42, 64, sidebarSplitRect.x + (21) + 8, sidebarSplitRect.y + 164);
    public static final WindowBounds splitItem3Rect = new WindowBounds(
            sidebarSplitRect.width - 29 - 16, 25, sidebarSplitRect.x + 14 + 8, sidebarSplitRect.y + 250);
    public static final WindowBounds splitItem4Rect = new WindowBounds(
            sidebarSplitRect.width - 63 - 16, 94, sidebarSplitRect.x + (33) + 8, sidebarSplitRect.y + 55);
    public static final WindowBounds splitItem5Rect = new WindowBounds(
            sidebarSplitRect.width - 43 - 16, 41, sidebarSplitRect.x + (22) + 8, sidebarSplitRect.y + 231);
    public static final WindowBounds splitItem6Rect = new WindowBounds(
            sidebarSplitRect.width - 28 - 16, 13, sidebarSplitRect.x + 15 + 8, sidebarSplitRect.y + 239);

    /**
     * At y 210 these span 0 to 66 and 734 to 800, flush with both edges, unlike the upper pair at
     * x 4 and 732.
     */
    public static final WindowBounds sideArrowLowerLeftRect = new WindowBounds(66, 50, 0, 210);
    public static final WindowBounds sideArrowLowerRightRect = new WindowBounds(66, 50, 734, 210);
}
