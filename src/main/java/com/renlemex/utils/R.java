package com.renlemex.utils;

public final class R {
    public static final class anim {
        public static final int scale = 2130771990;
    }

    public static final class drawable {
        public static final int arrow_down = 2131230816;
        public static final int arrow_top = 2131230817;
        public static final int custom_button_utils = 2131230863;
        public static final int dialog_full_holo_light = 2131230872;
        public static final int divider_gradient_picker = 2131230873;
        public static final int divider_util_gradient = 2131230874;
        public static final int ic_launcher = 2131230921;
        public static final int appwidget_bg = 2131230813;
        public static final int appwidget_bg_blue = 2131230814;
    }
    public static final class id {
        public static final int hedeartaghvim = 2131296383;
        public static final int hedeartimealan = 2131296384;
        public static final int prvHour = 2131296457;
        public static final int txtHour = 2131296566;
        public static final int nxtHour = 2131296445;
        public static final int txtMinu = 2131296567;
        public static final int nxtMinu = 2131296446;
        public static final int prvMinu = 2131296458;
        public static final int imgicoexi = 2131296403;
        public static final int txtconfexit = 2131296573;
        public static final int btnnoconfexit = 2131296317;
        public static final int btnokconfexit = 2131296318;
        public static final int ViewColorPickerHelper = 2131296263;
        public static final int textView1 = 2131296544;
        public static final int viewhead = 2131296615;
        public static final int head = 2131296379;
        public static final int hedearconfexit = 2131296382;
        public static final int hedearEmroz = 2131296380;
        public static final int nxtday = 2131296449;
        public static final int nxtYear = 2131296448;
        public static final int prvday = 2131296461;
        public static final int prvMonth = 2131296459;
        public static final int prvYear = 2131296460;
        public static final int btnDatepickerOk = 2131296305;
        public static final int btnDatepickerCancel = 2131296304;
        public static final int hedearTimepicker = 2131296381;
        public static final int btnTimepickerOk = 2131296308;
        public static final int btnTimepickerCancel = 2131296307;
        public static final int txtMonth = 2131296568;
        public static final int nxtMonth = 2131296447;
        public static final int txtYear = 2131296571;
        public static final int text = 2131296539;
        public static final int txtday = 2131296575;
        public static final int llistselect = 2131296421;
    }
    public static final class layout {
        public static final int mydatepicker = 2131492921;
        public static final int mytimepicker = 2131492922;
        public static final int slectdialog = 2131492949;
        public static final int slectreqyear = 2131492950;
        public static final int toast_layout = 2131492953;
        public static final int dialouque = 2131492915;
    }
    public static final class string {
        public static final int app_name = 2131755048;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131820550;
        public static final int AppTheme = 2131820552;
    }
}
