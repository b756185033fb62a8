package com.jalvero.atableview;

public final class R {

    public static final class layout {
        public static final int atv_cell_subtitle = 2130903042;
        public static final int atv_cell_default = 2130903041;
        public static final int atv_cell_value1 = 2130903043;
        public static final int atv_cell_value2 = 2130903044;
        public static final int atv_grouped_footer = 2130903045;
        public static final int atv_plain_header_footer = 2130903047;
        public static final int pinnedheader = 2130903049;
        public static final int atv_grouped_header = 2130903046;
    }

    public static final class dimen {
        public static final int atv_cell_default_row_height = 2131034130;
        public static final int atv_grouped_stroke_radius = 2131034115;
        public static final int atv_value2_cell_details_text_size = 2131034140;
        public static final int atv_grouped_section_header_padding_top = 2131034125;
        public static final int atv_plain_section_header_padding_left = 2131034117;
        public static final int atv_grouped_section_footer_padding_bottom = 2131034128;
        public static final int atv_grouped_section_footer_last_row_padding_bottom = 2131034127;
        public static final int atv_grouped_section_header_text_size = 2131034123;
        public static final int atv_cell_grouped_margins = 2131034129;
        public static final int atv_grouped_section_header_footer_padding_left_right = 2131034121;
        public static final int atv_cell_content_margin = 2131034131;
        public static final int atv_subtitle_cell_detail_text_size = 2131034135;
        public static final int atv_default_cell_text_size = 2131034133;
        public static final int atv_plain_header_text_size = 2131034116;
        public static final int atv_value1_cell_detail_text_size = 2131034137;
        public static final int atv_grouped_section_header_footer_padding_top_bottom = 2131034120;
        public static final int atv_value2_cell_text_label_width = 2131034138;
        public static final int atv_stroke_width = 2131034114;
        public static final int atv_grouped_section_header_first_row_padding_top = 2131034124;
        public static final int atv_plain_section_header_padding_right = 2131034118;
        public static final int atv_subtitle_cell_text_size = 2131034134;
        public static final int atv_cell_disclosure_button_margin_right = 2131034132;
        public static final int atv_plain_section_header_height = 2131034119;
        public static final int atv_value1_cell_text_size = 2131034136;
        public static final int atv_grouped_section_footer_text_size = 2131034126;
        public static final int atv_value2_cell_text_size = 2131034139;
        public static final int atv_grouped_section_header_footer_min_height = 2131034122;
    }

    public static final class id {
        public static final int textLabel = 2131230729;
        public static final int containerView = 2131230727;
        public static final int detailTextLabel = 2131230730;
        public static final int backgroundView = 2131230725;
        public static final int imageView = 2131230728;
        public static final int contentView = 2131230726;
        public static final int accessoryView = 2131230720;
    }

    public static final class drawable {
        public static final int headerborder = 2130837532;
        public static final int group_background = 2130837531;
        public static final int plain_header_background = 2130837547;
        public static final int disclosure_button = 2130837525;
        public static final int checkmark = 2130837519;
        public static final int disclosure = 2130837524;
        public static final int disclosure_button_pressed = 2130837527;
        public static final int checkmark_highlighted = 2130837520;
        public static final int disclosure_highlighted = 2130837528;
        public static final int checkmark_normal = 2130837521;
        public static final int disclosure_normal = 2130837529;
        public static final int disclosure_button_normal = 2130837526;
    }

    public static final class color {
        public static final int atv_default_cell_text_selector = 2131165204;
        public static final int atv_cell_grouped_top_cell_etched_line = 2131165190;
        public static final int atv_subtitle_cell_detail_text_selector = 2131165205;
        public static final int atv_value1_cell_title_text_selector = 2131165208;
        public static final int atv_cell_selection_style_blue_end = 2131165193;
        public static final int atv_plain_section_header_text = 2131165187;
        public static final int atv_plain_separator = 2131165184;
        public static final int atv_value2_cell_detail_text_selector = 2131165209;
        public static final int atv_value1_cell_detail_text_selector = 2131165207;
        public static final int atv_value2_cell_title_text_selector = 2131165210;
        public static final int atv_grouped_section_header_text = 2131165188;
        public static final int atv_value1_cell_detail_text = 2131165200;
        public static final int atv_subtitle_cell_detail_text = 2131165198;
        public static final int atv_cell_grouped_etched_line = 2131165191;
        public static final int atv_cell_text_detail_highlighted_text = 2131165203;
        public static final int atv_subtitle_cell_text_selector = 2131165206;
        public static final int atv_value1_cell_text = 2131165199;
        public static final int atv_cell_selection_style_blue_start = 2131165192;
        public static final int atv_value2_cell_detail_text = 2131165202;
        public static final int atv_cell_selection_style_gray_start = 2131165194;
        public static final int atv_value2_cell_text = 2131165201;
        public static final int atv_grouped_separator = 2131165186;
        public static final int atv_cell_selection_style_gray_end = 2131165195;
        public static final int atv_cell_grouped_background = 2131165189;
        public static final int atv_subtitle_cell_text = 2131165197;
        public static final int atv_plain_background = 2131165185;
        public static final int atv_default_cell_text = 2131165196;
    }

    public static final class style {
        public static final int Widget_ATableViewCell_TextLabel_Subtitle = 2130968592;
        public static final int Widget_ATableViewCell_TextLabel_Default = 2130968591;
        public static final int Widget_ATableView_Section_TextLabel = 2130968581;
        public static final int Widget_ATableView_Section_Grouped_Header_TextLabel = 2130968585;
        public static final int Widget_ATableViewCell = 2130968587;
        public static final int Widget_ATableViewCell_DetailTextLabel_Value1 = 2130968595;
        public static final int Widget_ATableViewCell_DetailTextLabel_Value2 = 2130968597;
        public static final int Widget_ATableViewCell_ImageView = 2130968588;
        public static final int Widget_ATableViewCell_DetailTextLabel_Subtitle = 2130968593;
        public static final int Widget = 2130968580;
        public static final int Widget_ATableView_Section_Plain_TextLabel = 2130968582;
        public static final int Widget_ATableViewCell_TextLabel_Value1 = 2130968594;
        public static final int Widget_ATableView_Section_Grouped_TextLabel = 2130968583;
        public static final int Widget_ATableViewCell_DetailTextLabel = 2130968590;
        public static final int Widget_ATableViewCell_TextLabel = 2130968589;
        public static final int Widget_ATableView_Section_Plain_Header_TextLabel = 2130968584;
        public static final int Widget_ATableView_Section_Grouped_Footer_TextLabel = 2130968586;
        public static final int Widget_ATableViewCell_TextLabel_Value2 = 2130968596;
    }
}
