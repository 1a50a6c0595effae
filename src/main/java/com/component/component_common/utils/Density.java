/*
 * Holds pixel sizes that ScreenFit.dp2px_ computes for a fixed set of numbers, so views can read
 * them as plain static ints. initDensity must run before any field is read. Until then every field
 * is 0, and each later call overwrites all of them with values for the new Context. The fields are
 * mutable static state with no locking, so each holds whatever the most recent initDensity call
 * wrote.
 */
package com.component.component_common.utils;

import android.content.Context;

import com.lanmerel.tv.framework.screen.ScreenFit;

public class Density {

    /**
     * Each density_N field holds the int that ScreenFit.dp2px_ returned for the number N in its
     * name during the last initDensity call. The names run without gaps from 1 to 119, so any
     * whole value in that range can be read directly.
     */
    public static int density_1;
    public static int density_2;
    public static int density_3;
    public static int density_4;
    public static int density_5;
    public static int density_6;
    public static int density_7;
    public static int density_8;
    public static int density_9;
    public static int density_10;
    public static int density_11;
    public static int density_12;
    public static int density_13;
    public static int density_14;
    public static int density_15;
    public static int density_16;
    public static int density_17;
    public static int density_18;
    public static int density_19;
    public static int density_20;
    public static int density_21;
    public static int density_22;
    public static int density_23;
    public static int density_24;
    public static int density_25;
    public static int density_26;
    public static int density_27;
    public static int density_28;
    public static int density_29;
    public static int density_30;
    public static int density_31;
    public static int density_32;
    public static int density_33;
    public static int density_34;
    public static int density_35;
    public static int density_36;
    public static int density_37;
    public static int density_38;
    public static int density_39;
    public static int density_40;
    public static int density_41;
    public static int density_42;
    public static int density_43;
    public static int density_44;
    public static int density_45;
    public static int density_46;
    public static int density_47;
    public static int density_48;
    public static int density_49;
    public static int density_50;
    public static int density_51;
    public static int density_52;
    public static int density_53;
    public static int density_54;
    public static int density_55;
    public static int density_56;
    public static int density_57;
    public static int density_58;
    public static int density_59;
    public static int density_60;
    public static int density_61;
    public static int density_62;
    public static int density_63;
    public static int density_64;
    public static int density_65;
    public static int density_66;
    public static int density_67;
    public static int density_68;
    public static int density_69;
    public static int density_70;
    public static int density_71;
    public static int density_72;
    public static int density_73;
    public static int density_74;
    public static int density_75;
    public static int density_76;
    public static int density_77;
    public static int density_78;
    public static int density_79;
    public static int density_80;
    public static int density_81;
    public static int density_82;
    public static int density_83;
    public static int density_84;
    public static int density_85;
    public static int density_86;
    public static int density_87;
    public static int density_88;
    public static int density_89;
    public static int density_90;
    public static int density_91;
    public static int density_92;
    public static int density_93;
    public static int density_94;
    public static int density_95;
    public static int density_96;
    public static int density_97;
    public static int density_98;
    public static int density_99;
    public static int density_100;
    public static int density_101;
    public static int density_102;
    public static int density_103;
    public static int density_104;
    public static int density_105;
    public static int density_106;
    public static int density_107;
    public static int density_108;
    public static int density_109;
    public static int density_110;
    public static int density_111;
    public static int density_112;
    public static int density_113;
    public static int density_114;
    public static int density_115;
    public static int density_116;
    public static int density_117;
    public static int density_118;
    public static int density_119;
    /**
     * Above 119 only a few values exist. Any other value has to come from calling ScreenFit.dp2px_
     * directly, since there is no lookup by number.
     */
    public static int density_163;
    public static int density_188;
    public static int density_208;
    public static int density_335;


    /**
     * Fills every field from one Context in a single pass. Call it once a Context is available and
     * before any view reads the fields. A newly declared field also needs an assignment here;
     * otherwise it stays 0.
     */
    public static void initDensity(Context context){
        // The float literal must equal the number in the field's name, because callers pick a
        // field by its name. Keep them equal when adding or editing a line.
        density_1 = ScreenFit.dp2px_(context, 1f);
        density_2 = ScreenFit.dp2px_(context, 2f);
        density_3 = ScreenFit.dp2px_(context, 3f);
        density_4 = ScreenFit.dp2px_(context, 4f);
        density_5 = ScreenFit.dp2px_(context, 5f);
        density_6 = ScreenFit.dp2px_(context, 6f);
        density_7 = ScreenFit.dp2px_(context, 7f);
        density_8 = ScreenFit.dp2px_(context, 8f);
        density_9 = ScreenFit.dp2px_(context, 9f);
        density_10 = ScreenFit.dp2px_(context, 10f);
        density_11 = ScreenFit.dp2px_(context, 11f);
        density_12 = ScreenFit.dp2px_(context, 12f);
        density_13 = ScreenFit.dp2px_(context, 13f);
        density_14 = ScreenFit.dp2px_(context, 14f);
        density_15 = ScreenFit.dp2px_(context, 15f);
        density_16 = ScreenFit.dp2px_(context, 16f);
        density_17 = ScreenFit.dp2px_(context, 17f);
        density_18 = ScreenFit.dp2px_(context, 18f);
        density_19 = ScreenFit.dp2px_(context, 19f);
        density_20 = ScreenFit.dp2px_(context, 20f);
        density_21 = ScreenFit.dp2px_(context, 21f);
        density_22 = ScreenFit.dp2px_(context, 22f);
        density_23 = ScreenFit.dp2px_(context, 23f);
        density_24 = ScreenFit.dp2px_(context, 24f);
        density_25 = ScreenFit.dp2px_(context, 25f);
        density_26 = ScreenFit.dp2px_(context, 26f);
        density_27 = ScreenFit.dp2px_(context, 27f);
        density_28 = ScreenFit.dp2px_(context, 28f);
        density_29 = ScreenFit.dp2px_(context, 29f);
        density_30 = ScreenFit.dp2px_(context, 30f);
        density_31 = ScreenFit.dp2px_(context, 31f);
        density_32 = ScreenFit.dp2px_(context, 32f);
        density_33 = ScreenFit.dp2px_(context, 33f);
        density_34 = ScreenFit.dp2px_(context, 34f);
        density_35 = ScreenFit.dp2px_(context, 35f);
        density_36 = ScreenFit.dp2px_(context, 36f);
        density_37 = ScreenFit.dp2px_(context, 37f);
        density_38 = ScreenFit.dp2px_(context, 38f);
        density_39 = ScreenFit.dp2px_(context, 39f);
        density_40 = ScreenFit.dp2px_(context, 40f);
        density_41 = ScreenFit.dp2px_(context, 41f);
        density_42 = ScreenFit.dp2px_(context, 42f);
        density_43 = ScreenFit.dp2px_(context, 43f);
        density_44 = ScreenFit.dp2px_(context, 44f);
        density_45 = ScreenFit.dp2px_(context, 45f);
        density_46 = ScreenFit.dp2px_(context, 46f);
        density_47 = ScreenFit.dp2px_(context, 47f);
        density_48 = ScreenFit.dp2px_(context, 48f);
        density_49 = ScreenFit.dp2px_(context, 49f);
        density_50 = ScreenFit.dp2px_(context, 50f);
        density_51 = ScreenFit.dp2px_(context, 51f);
        density_52 = ScreenFit.dp2px_(context, 52f);
        density_53 = ScreenFit.dp2px_(context, 53f);
        density_54 = ScreenFit.dp2px_(context, 54f);
        density_55 = ScreenFit.dp2px_(context, 55f);
        density_56 = ScreenFit.dp2px_(context, 56f);
        density_57 = ScreenFit.dp2px_(context, 57f);
        density_58 = ScreenFit.dp2px_(context, 58f);
        density_59 = ScreenFit.dp2px_(context, 59f);
        density_60 = ScreenFit.dp2px_(context, 60f);
        density_61 = ScreenFit.dp2px_(context, 61f);
        density_62 = ScreenFit.dp2px_(context, 62f);
        density_63 = ScreenFit.dp2px_(context, 63f);
        density_64 = ScreenFit.dp2px_(context, 64f);
        density_65 = ScreenFit.dp2px_(context, 65f);
        density_66 = ScreenFit.dp2px_(context, 66f);
        density_67 = ScreenFit.dp2px_(context, 67f);
        density_68 = ScreenFit.dp2px_(context, 68f);
        density_69 = ScreenFit.dp2px_(context, 69f);
        density_70 = ScreenFit.dp2px_(context, 70f);
        density_71 = ScreenFit.dp2px_(context, 71f);
        density_72 = ScreenFit.dp2px_(context, 72f);
        density_73 = ScreenFit.dp2px_(context, 73f);
        density_74 = ScreenFit.dp2px_(context, 74f);
        density_75 = ScreenFit.dp2px_(context, 75f);
        density_76 = ScreenFit.dp2px_(context, 76f);
        density_77 = ScreenFit.dp2px_(context, 77f);
        density_78 = ScreenFit.dp2px_(context, 78f);
        density_79 = ScreenFit.dp2px_(context, 79f);
        density_80 = ScreenFit.dp2px_(context, 80f);
        density_81 = ScreenFit.dp2px_(context, 81f);
        density_82 = ScreenFit.dp2px_(context, 82f);
        density_83 = ScreenFit.dp2px_(context, 83f);
        density_84 = ScreenFit.dp2px_(context, 84f);
        density_85 = ScreenFit.dp2px_(context, 85f);
        density_86 = ScreenFit.dp2px_(context, 86f);
        density_87 = ScreenFit.dp2px_(context, 87f);
        density_88 = ScreenFit.dp2px_(context, 88f);
        density_89 = ScreenFit.dp2px_(context, 89f);
        density_90 = ScreenFit.dp2px_(context, 90f);
        density_91 = ScreenFit.dp2px_(context, 91f);
        density_92 = ScreenFit.dp2px_(context, 92f);
        density_93 = ScreenFit.dp2px_(context, 93f);
        density_94 = ScreenFit.dp2px_(context, 94f);
        density_95 = ScreenFit.dp2px_(context, 95f);
        density_96 = ScreenFit.dp2px_(context, 96f);
        density_97 = ScreenFit.dp2px_(context, 97f);
        density_98 = ScreenFit.dp2px_(context, 98f);
        density_99 = ScreenFit.dp2px_(context, 99f);
        density_100 = ScreenFit.dp2px_(context, 100f);
        density_101 = ScreenFit.dp2px_(context, 101f);
        density_102 = ScreenFit.dp2px_(context, 102f);
        density_103 = ScreenFit.dp2px_(context, 103f);
        density_104 = ScreenFit.dp2px_(context, 104f);
        density_105 = ScreenFit.dp2px_(context, 105f);
        density_106 = ScreenFit.dp2px_(context, 106f);
        density_107 = ScreenFit.dp2px_(context, 107f);
        density_108 = ScreenFit.dp2px_(context, 108f);
        density_109 = ScreenFit.dp2px_(context, 109f);
        density_110 = ScreenFit.dp2px_(context, 110f);
        density_111 = ScreenFit.dp2px_(context, 111f);
        density_112 = ScreenFit.dp2px_(context, 112f);
        density_113 = ScreenFit.dp2px_(context, 113f);
        density_114 = ScreenFit.dp2px_(context, 114f);
        density_115 = ScreenFit.dp2px_(context, 115f);
        density_116 = ScreenFit.dp2px_(context, 116f);
        density_117 = ScreenFit.dp2px_(context, 117f);
        density_118 = ScreenFit.dp2px_(context, 118f);
        density_119 = ScreenFit.dp2px_(context, 119f);

        // These four follow the same rule as the contiguous block above.
        density_163 = ScreenFit.dp2px_(context, 163f);
        density_188 = ScreenFit.dp2px_(context, 188f);
        density_208 = ScreenFit.dp2px_(context, 208f);
        density_335 = ScreenFit.dp2px_(context, 335f);
    }
}
