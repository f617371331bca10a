package com.ju.view;

/**
 * 资源文件R
 */
public final class R {

    public static final class color {

        private color() {
        }

        public static final int color_white_20 = 2131100647;

        public static final int color_white_30 = 2131100648;

        public static final int color_FFFFFFFF = 2131100246;

        public static final int view_bg_color_focus_start = 2131101165;

        public static final int color_6FEAFF = 2131099996;

        public static final int color_FFFFFF = 2131100245;

        public static final int color_EB4242 = 2131100155;

        public static final int color_CCFFFFFF = 2131100115;

        public static final int color_26FFFFFF = 2131099829;

        public static final int color_66ffffff = 2131099988;

        public static final int color_1D8E96 = 2131099796;

        public static final int color_323232 = 2131099861;

        public static final int color_323232_60 = 2131099863;

        public static final int color_66000000 = 2131099975;

        public static final int ju_sidebar_item_text_color = 2131100789;

        public static final int ju_tip_view_text_color = 2131100790;

        public static final int ju_edit_text_color_selector = 2131100787;

        public static final int color_ffffff_60 = 2131100617;

        public static final int loading_text_vip_color = 2131100819;

        public static final int cardview_light_background = 2131099711;

        public static final int cardview_dark_background = 2131099710;

        public static final int cardview_shadow_end_color = 2131099712;

        public static final int cardview_shadow_start_color = 2131099713;

        public static final int style_text_normal = 2131101091;

        public static final int style_text_focus = 2131101090;

        public static final int style_text_selected = 2131101092;

        public static final int style_text_selected_start = 2131101094;

        public static final int style_text_selected_end = 2131101093;

        public static final int style_vip_btn_text_focus = 2131101101;

        public static final int style_btn_text_color_selector = 2131101037;

        public static final int style_light_btn_text_color_selector = 2131101059;

        public static final int style_btn_subtitle_text_normal = 2131101036;

        public static final int style_btn_subtitle_text_color_selector = 2131101035;

        public static final int style_light_btn_subtitle_text_color_selector = 2131101058;

        public static final int style_vip_text_focus = 2131101109;

        public static final int style_focus_start = 2131101054;

        public static final int style_focus_end = 2131101053;

        public static final int style_selected = 2131101075;

        public static final int style_color_ffffff_50 = 2131101048;

        public static final int style_kid_switch_thumb_shadow_on = 2131101055;

        public static final int style_switch_thumb = 2131101082;

        public static final int style_switch_thumb_shadow = 2131101083;

        public static final int style_switch_trace_on_start = 2131101088;

        public static final int style_switch_trace_on_end = 2131101087;

        public static final int style_vip_start = 2131101107;

        public static final int style_vip_end = 2131101103;

        public static final int style_vip_selected_end = 2131101104;

        public static final int style_vip_selected_start = 2131101105;

        public static final int light_style_focus_start = 2131100809;

        public static final int light_style_switch_trace_on_end = 2131100813;

        public static final int light_style_switch_trace_on_start = 2131100814;

        public static final int light_style_selected_end = 2131100811;

        public static final int light_style_focus_end = 2131100808;

        public static final int light_style_selected_start = 2131100812;

        public static final int light_style_selected = 2131100810;

        public static final int custom_dialog_light_bg = 2131100709;

        public static final int floating_window_end_color = 2131100737;

        public static final int floating_window_start_color = 2131100740;

        public static final int floating_window_light_start_color = 2131100739;

        public static final int floating_window_light_end_color = 2131100738;

        public static final int custom_dialog_bg_stroke_light_end = 2131100706;

        public static final int custom_dialog_bg_stroke_end = 2131100705;

        public static final int custom_dialog_bg_stroke_start = 2131100708;

        public static final int custom_dialog_bg_stroke_light_start = 2131100707;

        public static final int custom_dialog_bg_shadow = 2131100704;

        public static final int custom_dialog_bg = 2131100703;
    }

    public static final class dimen {

        public static final int corner_radius_small = 2131167301;

        public static final int corner_radius_normal = 2131167300;

        public static final int corner_radius_large = 2131167299;

        public static final int border_gap = 2131167287;

        public static final int border_width = 2131167288;

        public static final int cardview_compat_inset_shadow;

        public static final int dimen_0;

        public static final int dimen_1;

        public static final int dimen_10;

        public static final int dimen_100;

        public static final int dimen_101 = 2131167319;

        public static final int dimen_102 = 2131167330;

        public static final int dimen_103 = 2131167341;

        public static final int dimen_104 = 2131167352;

        public static final int dimen_105 = 2131167363;

        public static final int dimen_106 = 2131167374;

        public static final int dimen_107 = 2131167385;

        public static final int dimen_108 = 2131167396;

        public static final int dimen_109 = 2131167407;

        public static final int dimen_11 = 2131167418;

        public static final int dimen_110 = 2131167419;

        public static final int dimen_111 = 2131167430;

        public static final int dimen_112 = 2131167441;

        public static final int dimen_113 = 2131167452;

        public static final int dimen_114 = 2131167463;

        public static final int dimen_115 = 2131167474;

        public static final int dimen_116 = 2131167485;

        public static final int dimen_117 = 2131167496;

        public static final int dimen_118 = 2131167507;

        public static final int dimen_119 = 2131167518;

        public static final int dimen_12;

        public static final int dimen_120;

        public static final int dimen_121 = 2131167541;

        public static final int dimen_122 = 2131167552;

        public static final int dimen_123 = 2131167563;

        public static final int dimen_124 = 2131167574;

        public static final int dimen_125 = 2131167585;

        public static final int dimen_126 = 2131167596;

        public static final int dimen_127 = 2131167607;

        public static final int dimen_128 = 2131167618;

        public static final int dimen_129 = 2131167629;

        public static final int dimen_13 = 2131167640;

        public static final int dimen_130;

        public static final int dimen_1000 = 2131167309;

        public static final int dimen_1001 = 2131167310;

        public static final int dimen_1002 = 2131167311;

        public static final int dimen_1003 = 2131167312;

        public static final int dimen_1004 = 2131167313;

        public static final int dimen_1005 = 2131167314;

        public static final int dimen_1006 = 2131167315;

        public static final int dimen_1007 = 2131167316;

        public static final int dimen_1008 = 2131167317;

        public static final int dimen_1009 = 2131167318;

        public static final int dimen_1010 = 2131167320;

        public static final int dimen_1011 = 2131167321;

        public static final int dimen_1012 = 2131167322;

        public static final int dimen_1013 = 2131167323;

        public static final int dimen_1014 = 2131167324;

        public static final int dimen_1015 = 2131167325;

        public static final int dimen_1016 = 2131167326;

        public static final int dimen_1017 = 2131167327;

        public static final int dimen_1018 = 2131167328;

        public static final int dimen_1019 = 2131167329;

        public static final int dimen_1020 = 2131167331;

        public static final int dimen_1021 = 2131167332;

        public static final int dimen_1022 = 2131167333;

        public static final int dimen_1023 = 2131167334;

        public static final int dimen_1024 = 2131167335;

        public static final int dimen_1025 = 2131167336;

        public static final int dimen_1026 = 2131167337;

        public static final int dimen_1027 = 2131167338;

        public static final int dimen_1028 = 2131167339;

        public static final int dimen_1029 = 2131167340;

        public static final int dimen_1030 = 2131167342;

        public static final int dimen_1031 = 2131167343;

        public static final int dimen_1032 = 2131167344;

        public static final int dimen_1033 = 2131167345;

        public static final int dimen_1034 = 2131167346;

        public static final int dimen_1035 = 2131167347;

        public static final int dimen_1036 = 2131167348;

        public static final int dimen_1037 = 2131167349;

        public static final int dimen_1038 = 2131167350;

        public static final int dimen_1039 = 2131167351;

        public static final int dimen_1040 = 2131167353;

        public static final int dimen_1041 = 2131167354;

        public static final int dimen_1042 = 2131167355;

        public static final int dimen_1043 = 2131167356;

        public static final int dimen_1044 = 2131167357;

        public static final int dimen_1045 = 2131167358;

        public static final int dimen_1046 = 2131167359;

        public static final int dimen_1047 = 2131167360;

        public static final int dimen_1048 = 2131167361;

        public static final int dimen_1049 = 2131167362;

        public static final int dimen_1050 = 2131167364;

        public static final int dimen_1051 = 2131167365;

        public static final int dimen_1052 = 2131167366;

        public static final int dimen_1053 = 2131167367;

        public static final int dimen_1054 = 2131167368;

        public static final int dimen_1055 = 2131167369;

        public static final int dimen_1056 = 2131167370;

        public static final int dimen_1057 = 2131167371;

        public static final int dimen_1058 = 2131167372;

        public static final int dimen_1059 = 2131167373;

        public static final int dimen_1060 = 2131167375;

        public static final int dimen_1061 = 2131167376;

        public static final int dimen_1062 = 2131167377;

        public static final int dimen_1063 = 2131167378;

        public static final int dimen_1064 = 2131167379;

        public static final int dimen_1065 = 2131167380;

        public static final int dimen_1066 = 2131167381;

        public static final int dimen_1067 = 2131167382;

        public static final int dimen_1068 = 2131167383;

        public static final int dimen_1069 = 2131167384;

        public static final int dimen_1070 = 2131167386;

        public static final int dimen_1071 = 2131167387;

        public static final int dimen_1072 = 2131167388;

        public static final int dimen_1073 = 2131167389;

        public static final int dimen_1074 = 2131167390;

        public static final int dimen_1075 = 2131167391;

        public static final int dimen_1076 = 2131167392;

        public static final int dimen_1077 = 2131167393;

        public static final int dimen_1078 = 2131167394;

        public static final int dimen_1079 = 2131167395;

        public static final int dimen_1080;

        public static final int dimen_1081 = 2131167398;

        public static final int dimen_1082 = 2131167399;

        public static final int dimen_1083 = 2131167400;

        public static final int dimen_1084 = 2131167401;

        public static final int dimen_1085 = 2131167402;

        public static final int dimen_1086 = 2131167403;

        public static final int dimen_1087 = 2131167404;

        public static final int dimen_1088 = 2131167405;

        public static final int dimen_1089 = 2131167406;

        public static final int dimen_1090 = 2131167408;

        public static final int dimen_1091 = 2131167409;

        public static final int dimen_1092 = 2131167410;

        public static final int dimen_1093 = 2131167411;

        public static final int dimen_1094 = 2131167412;

        public static final int dimen_1095 = 2131167413;

        public static final int dimen_1096 = 2131167414;

        public static final int dimen_1097 = 2131167415;

        public static final int dimen_1098 = 2131167416;

        public static final int dimen_1099 = 2131167417;

        public static final int dimen_1100 = 2131167420;

        public static final int dimen_1101 = 2131167421;

        public static final int dimen_1102 = 2131167422;

        public static final int dimen_1103 = 2131167423;

        public static final int dimen_1104 = 2131167424;

        public static final int dimen_1105 = 2131167425;

        public static final int dimen_1106 = 2131167426;

        public static final int dimen_1107 = 2131167427;

        public static final int dimen_1108 = 2131167428;

        public static final int dimen_1109 = 2131167429;

        public static final int dimen_1110 = 2131167431;

        public static final int dimen_1111 = 2131167432;

        public static final int dimen_1112 = 2131167433;

        public static final int dimen_1113 = 2131167434;

        public static final int dimen_1114 = 2131167435;

        public static final int dimen_1115 = 2131167436;

        public static final int dimen_1116 = 2131167437;

        public static final int dimen_1117 = 2131167438;

        public static final int dimen_1118 = 2131167439;

        public static final int dimen_1119 = 2131167440;

        public static final int dimen_1120;

        public static final int dimen_1121 = 2131167443;

        public static final int dimen_1122 = 2131167444;

        public static final int dimen_1123 = 2131167445;

        public static final int dimen_1124 = 2131167446;

        public static final int dimen_1125 = 2131167447;

        public static final int dimen_1126 = 2131167448;

        public static final int dimen_1127 = 2131167449;

        public static final int dimen_1128 = 2131167450;

        public static final int dimen_1129 = 2131167451;

        public static final int dimen_1130 = 2131167453;

        public static final int dimen_1131 = 2131167454;

        public static final int dimen_1132 = 2131167455;

        public static final int dimen_1133 = 2131167456;

        public static final int dimen_1134 = 2131167457;

        public static final int dimen_1135 = 2131167458;

        public static final int dimen_1136 = 2131167459;

        public static final int dimen_1137 = 2131167460;

        public static final int dimen_1138 = 2131167461;

        public static final int dimen_1139 = 2131167462;

        public static final int dimen_1140 = 2131167464;

        public static final int dimen_1141 = 2131167465;

        public static final int dimen_1142 = 2131167466;

        public static final int dimen_1143 = 2131167467;

        public static final int dimen_1144 = 2131167468;

        public static final int dimen_1145 = 2131167469;

        public static final int dimen_1146 = 2131167470;

        public static final int dimen_1147 = 2131167471;

        public static final int dimen_1148 = 2131167472;

        public static final int dimen_1149 = 2131167473;

        public static final int dimen_1150 = 2131167475;

        public static final int dimen_1151 = 2131167476;

        public static final int dimen_1152 = 2131167477;

        public static final int dimen_1153 = 2131167478;

        public static final int dimen_1154 = 2131167479;

        public static final int dimen_1155 = 2131167480;

        public static final int dimen_1156 = 2131167481;

        public static final int dimen_1157 = 2131167482;

        public static final int dimen_1158 = 2131167483;

        public static final int dimen_1159 = 2131167484;

        public static final int dimen_1160 = 2131167486;

        public static final int dimen_1161 = 2131167487;

        public static final int dimen_1162 = 2131167488;

        public static final int dimen_1163 = 2131167489;

        public static final int dimen_1164 = 2131167490;

        public static final int dimen_1165 = 2131167491;

        public static final int dimen_1166 = 2131167492;

        public static final int dimen_1167 = 2131167493;

        public static final int dimen_1168 = 2131167494;

        public static final int dimen_1169 = 2131167495;

        public static final int dimen_1170 = 2131167497;

        public static final int dimen_1171 = 2131167498;

        public static final int dimen_1172 = 2131167499;

        public static final int dimen_1173 = 2131167500;

        public static final int dimen_1174 = 2131167501;

        public static final int dimen_1175 = 2131167502;

        public static final int dimen_1176 = 2131167503;

        public static final int dimen_1177 = 2131167504;

        public static final int dimen_1178 = 2131167505;

        public static final int dimen_1179 = 2131167506;

        public static final int dimen_1180 = 2131167508;

        public static final int dimen_1181 = 2131167509;

        public static final int dimen_1182 = 2131167510;

        public static final int dimen_1183 = 2131167511;

        public static final int dimen_1184 = 2131167512;

        public static final int dimen_1185 = 2131167513;

        public static final int dimen_1186 = 2131167514;

        public static final int dimen_1187 = 2131167515;

        public static final int dimen_1188 = 2131167516;

        public static final int dimen_1189 = 2131167517;

        public static final int dimen_1190 = 2131167519;

        public static final int dimen_1191 = 2131167520;

        public static final int dimen_1192 = 2131167521;

        public static final int dimen_1193 = 2131167522;

        public static final int dimen_1194 = 2131167523;

        public static final int dimen_1195 = 2131167524;

        public static final int dimen_1196 = 2131167525;

        public static final int dimen_1197 = 2131167526;

        public static final int dimen_1198 = 2131167527;

        public static final int dimen_1199 = 2131167528;

        public static final int dimen_1200 = 2131167531;

        public static final int dimen_1201 = 2131167532;

        public static final int dimen_1202 = 2131167533;

        public static final int dimen_1203 = 2131167534;

        public static final int dimen_1204 = 2131167535;

        public static final int dimen_1205 = 2131167536;

        public static final int dimen_1206 = 2131167537;

        public static final int dimen_1207 = 2131167538;

        public static final int dimen_1208 = 2131167539;

        public static final int dimen_1209 = 2131167540;

        public static final int dimen_1210 = 2131167542;

        public static final int dimen_1211 = 2131167543;

        public static final int dimen_1212 = 2131167544;

        public static final int dimen_1213 = 2131167545;

        public static final int dimen_1214 = 2131167546;

        public static final int dimen_1215 = 2131167547;

        public static final int dimen_1216 = 2131167548;

        public static final int dimen_1217 = 2131167549;

        public static final int dimen_1218 = 2131167550;

        public static final int dimen_1219 = 2131167551;

        public static final int dimen_1220 = 2131167553;

        public static final int dimen_1221 = 2131167554;

        public static final int dimen_1222 = 2131167555;

        public static final int dimen_1223 = 2131167556;

        public static final int dimen_1224 = 2131167557;

        public static final int dimen_1225 = 2131167558;

        public static final int dimen_1226 = 2131167559;

        public static final int dimen_1227 = 2131167560;

        public static final int dimen_1228 = 2131167561;

        public static final int dimen_1229 = 2131167562;

        public static final int dimen_1230 = 2131167564;

        public static final int dimen_1231 = 2131167565;

        public static final int dimen_1232 = 2131167566;

        public static final int dimen_1233 = 2131167567;

        public static final int dimen_1234 = 2131167568;

        public static final int dimen_1235 = 2131167569;

        public static final int dimen_1236 = 2131167570;

        public static final int dimen_1237 = 2131167571;

        public static final int dimen_1238 = 2131167572;

        public static final int dimen_1239 = 2131167573;

        public static final int dimen_1240 = 2131167575;

        public static final int dimen_1241 = 2131167576;

        public static final int dimen_1242 = 2131167577;

        public static final int dimen_1243 = 2131167578;

        public static final int dimen_1244 = 2131167579;

        public static final int dimen_1245 = 2131167580;

        public static final int dimen_1246 = 2131167581;

        public static final int dimen_1247 = 2131167582;

        public static final int dimen_1248 = 2131167583;

        public static final int dimen_1249 = 2131167584;

        public static final int dimen_1250 = 2131167586;

        public static final int dimen_1251 = 2131167587;

        public static final int dimen_1252 = 2131167588;

        public static final int dimen_1253 = 2131167589;

        public static final int dimen_1254 = 2131167590;

        public static final int dimen_1255 = 2131167591;

        public static final int dimen_1256 = 2131167592;

        public static final int dimen_1257 = 2131167593;

        public static final int dimen_1258 = 2131167594;

        public static final int dimen_1259 = 2131167595;

        public static final int dimen_1260 = 2131167597;

        public static final int dimen_1261 = 2131167598;

        public static final int dimen_1262 = 2131167599;

        public static final int dimen_1263 = 2131167600;

        public static final int dimen_1264 = 2131167601;

        public static final int dimen_1265 = 2131167602;

        public static final int dimen_1266 = 2131167603;

        public static final int dimen_1267 = 2131167604;

        public static final int dimen_1268 = 2131167605;

        public static final int dimen_1269 = 2131167606;

        public static final int dimen_1270 = 2131167608;

        public static final int dimen_1271 = 2131167609;

        public static final int dimen_1272 = 2131167610;

        public static final int dimen_1273 = 2131167611;

        public static final int dimen_1274 = 2131167612;

        public static final int dimen_1275 = 2131167613;

        public static final int dimen_1276 = 2131167614;

        public static final int dimen_1277 = 2131167615;

        public static final int dimen_1278 = 2131167616;

        public static final int dimen_1279 = 2131167617;

        public static final int dimen_1280 = 2131167619;

        public static final int dimen_1281 = 2131167620;

        public static final int dimen_1282 = 2131167621;

        public static final int dimen_1283 = 2131167622;

        public static final int dimen_1284 = 2131167623;

        public static final int dimen_1285 = 2131167624;

        public static final int dimen_1286 = 2131167625;

        public static final int dimen_1287 = 2131167626;

        public static final int dimen_1288 = 2131167627;

        public static final int dimen_1289 = 2131167628;

        public static final int dimen_1290 = 2131167630;

        public static final int dimen_1291 = 2131167631;

        public static final int dimen_1292 = 2131167632;

        public static final int dimen_1293 = 2131167633;

        public static final int dimen_1294 = 2131167634;

        public static final int dimen_1295 = 2131167635;

        public static final int dimen_1296 = 2131167636;

        public static final int dimen_1297 = 2131167637;

        public static final int dimen_1298 = 2131167638;

        public static final int dimen_1299 = 2131167639;
    }
}
