package com.ju.view;

public final class R {

	public static final class dimen {

		public static final int dimen_1715 = 2131168102;
		
		public static final int dimen_1716 = 2131168103;
		
		public static final int dimen_1717 = 2131168104;
		
		public static final int dimen_1718 = 2131168105;
		
		public static final int dimen_1719 = 2131168106;
		
		public static final int dimen_172 = 2131168107;
		
		public static final int dimen_1720 = 2131168108;
		
		public static final int dimen_1721 = 2131168109;
		
		public static final int dimen_1722 = 2131168110;
		
		public static final int dimen_1723 = 2131168111;
		
		public static final int dimen_1724 = 2131168112;
		
		public static final int dimen_1725 = 2131168113;
		
		public static final int dimen_1726 = 2131168114;
		
		public static final int dimen_1727 = 2131168115;
		
		public static final int dimen_1728 = 2131168116;
		
		public static final int dimen_1729 = 2131168117;
		
		public static final int dimen_173 = 2131168118;
		
		public static final int dimen_1730 = 2131168119;
		
		public static final int dimen_1731 = 2131168120;
		
		public static final int dimen_1732 = 2131168121;
		
		public static final int dimen_1733 = 2131168122;
		
		public static final int dimen_1734 = 2131168123;
		
		public static final int dimen_1735 = 2131168124;
		
		public static final int dimen_1736 = 2131168125;
		
		public static final int dimen_1737 = 2131168126;
		
		public static final int dimen_1738 = 2131168127;
		
		public static final int dimen_1739 = 2131168128;
		
		public static final int dimen_174 = 2131168129;
		
		public static final int dimen_1740 = 2131168130;
		
		public static final int dimen_1741 = 2131168131;
		
		public static final int dimen_1742 = 2131168132;
		
		public static final int dimen_1743 = 2131168133;
		
		public static final int dimen_1744 = 2131168134;
		
		public static final int dimen_1745 = 2131168135;
		
		public static final int dimen_1746 = 2131168136;
		
		public static final int dimen_1747 = 2131168137;
		
		public static final int dimen_1748 = 2131168138;
		
		public static final int dimen_1749 = 2131168139;
		
		public static final int dimen_175 = 2131168140;
		
		public static final int dimen_1750 = 2131168141;
		
		public static final int dimen_1751 = 2131168142;
		
		public static final int dimen_1752 = 2131168143;
		
		public static final int dimen_1753 = 2131168144;
		
		public static final int dimen_1754 = 2131168145;
		
		public static final int dimen_1755 = 2131168146;
		
		public static final int dimen_1756 = 2131168147;
		
		public static final int dimen_1757 = 2131168148;
		
		public static final int dimen_1758 = 2131168149;
		
		public static final int dimen_1759 = 2131168150;
		
		public static final int dimen_176 = 2131168151;
		
		public static final int dimen_1760 = 2131168152;
		
		public static final int dimen_1761 = 2131168153;
		
		public static final int dimen_1762 = 2131168154;
		
		public static final int dimen_1763 = 2131168155;
		
		public static final int dimen_1764 = 2131168156;
		
		public static final int dimen_1765 = 2131168157;
		
		public static final int dimen_1766 = 2131168158;
		
		public static final int dimen_1767 = 2131168159;
		
		public static final int dimen_1768 = 2131168160;
		
		public static final int dimen_1769 = 2131168161;
		
		public static final int dimen_177 = 2131168162;
		
		public static final int dimen_1770 = 2131168163;
		
		public static final int dimen_1771 = 2131168164;
		
		public static final int dimen_1772 = 2131168165;
		
		public static final int dimen_1773 = 2131168166;
		
		public static final int dimen_1774 = 2131168167;
		
		public static final int dimen_1775 = 2131168168;
		
		public static final int dimen_1776 = 2131168169;
		
		public static final int dimen_1777 = 2131168170;
		
		public static final int dimen_1778 = 2131168171;
		
		public static final int dimen_1779 = 2131168172;
		
		public static final int dimen_178 = 2131168173;
		
		public static final int dimen_1780 = 2131168174;
		
		public static final int dimen_1781 = 2131168175;
		
		public static final int dimen_1782 = 2131168176;
		
		public static final int dimen_1783 = 2131168177;
		
		public static final int dimen_1784 = 2131168178;
		
		public static final int dimen_1785 = 2131168179;
		
		public static final int dimen_1786 = 2131168180;
		
		public static final int dimen_1787 = 2131168181;
		
		public static final int dimen_1788 = 2131168182;
		
		public static final int dimen_1789 = 2131168183;
		
		public static final int dimen_179 = 2131168184;
		
		public static final int dimen_1790 = 2131168185;
		
		public static final int dimen_1791 = 2131168186;
		
		public static final int dimen_1792 = 2131168187;
		
		public static final int dimen_1793 = 2131168188;
		
		public static final int dimen_1794 = 2131168189;
		
		public static final int dimen_1795 = 2131168190;
		
		public static final int dimen_1796 = 2131168191;
		
		public static final int dimen_1797 = 2131168192;
		
		public static final int dimen_1798 = 2131168193;
		
		public static final int dimen_1799 = 2131168194;
		
		public static final int dimen_18 = 2131168195;
		
		public static final int dimen_180 = 2131168196;
		
		public static final int dimen_1800 = 2131168197;
		
		public static final int dimen_1801 = 2131168198;
		
		public static final int dimen_1802 = 2131168199;
		
		public static final int dimen_1803 = 2131168200;
		
		public static final int dimen_1804 = 2131168201;
		
		public static final int dimen_1805 = 2131168202;
		
		public static final int dimen_1806 = 2131168203;
		
		public static final int dimen_1807 = 2131168204;
		
		public static final int dimen_1808 = 2131168205;
		
		public static final int dimen_1809 = 2131168206;
		
		public static final int dimen_181 = 2131168207;
		
		public static final int dimen_1810 = 2131168208;
		
		public static final int dimen_1811 = 2131168209;
		
		public static final int dimen_1812 = 2131168210;
		
		public static final int dimen_1813 = 2131168211;
		
		public static final int dimen_1814 = 2131168212;
		
		public static final int dimen_1815 = 2131168213;
		
		public static final int dimen_1816 = 2131168214;
		
		public static final int dimen_1817 = 2131168215;
		
		public static final int dimen_1818 = 2131168216;
		
		public static final int dimen_1819 = 2131168217;
		
		public static final int dimen_182 = 2131168218;
		
		public static final int dimen_1820 = 2131168219;
		
		public static final int dimen_1821 = 2131168220;
		
		public static final int dimen_1822 = 2131168221;
		
		public static final int dimen_1823 = 2131168222;
		
		public static final int dimen_1824 = 2131168223;
		
		public static final int dimen_1825 = 2131168224;
		
		public static final int dimen_1826 = 2131168225;
		
		public static final int dimen_1827 = 2131168226;
		
		public static final int dimen_1828 = 2131168227;
		
		public static final int dimen_1829 = 2131168228;
		
		public static final int dimen_183 = 2131168229;
		
		public static final int dimen_1830 = 2131168230;
		
		public static final int dimen_1831 = 2131168231;
		
		public static final int dimen_1832 = 2131168232;
		
		public static final int dimen_1833 = 2131168233;
		
		public static final int dimen_1834 = 2131168234;
		
		public static final int dimen_1835 = 2131168235;
		
		public static final int dimen_1836 = 2131168236;
		
		public static final int dimen_1837 = 2131168237;
		
		public static final int dimen_1838 = 2131168238;
		
		public static final int dimen_1839 = 2131168239;
		
		public static final int dimen_184 = 2131168240;
		
		public static final int dimen_1840 = 2131168241;
		
		public static final int dimen_1841 = 2131168242;
		
		public static final int dimen_1842 = 2131168243;
		
		public static final int dimen_1843 = 2131168244;
		
		public static final int dimen_1844 = 2131168245;
		
		public static final int dimen_1845 = 2131168246;
		
		public static final int dimen_1846 = 2131168247;
		
		public static final int dimen_1847 = 2131168248;
		
		public static final int dimen_1848 = 2131168249;
		
		public static final int dimen_1849 = 2131168250;
		
		public static final int dimen_185 = 2131168251;
		
		public static final int dimen_1850 = 2131168252;
		
		public static final int dimen_1851 = 2131168253;
		
		public static final int dimen_1852 = 2131168254;
		
		public static final int dimen_1853 = 2131168255;
		
		public static final int dimen_1854 = 2131168256;
		
		public static final int dimen_1855 = 2131168257;
		
		public static final int dimen_1856 = 2131168258;
		
		public static final int dimen_1857 = 2131168259;
		
		public static final int dimen_1858 = 2131168260;
		
		public static final int dimen_1859 = 2131168261;
		
		public static final int dimen_186 = 2131168262;
		
		public static final int dimen_1860 = 2131168263;
		
		public static final int dimen_1861 = 2131168264;
		
		public static final int dimen_1862 = 2131168265;
		
		public static final int dimen_1863 = 2131168266;
		
		public static final int dimen_1864 = 2131168267;
		
		public static final int dimen_1865 = 2131168268;
		
		public static final int dimen_1866 = 2131168269;
		
		public static final int dimen_1867 = 2131168270;
		
		public static final int dimen_1868 = 2131168271;
		
		public static final int dimen_1869 = 2131168272;
		
		public static final int dimen_187 = 2131168273;
		
		public static final int dimen_1870 = 2131168274;
		
		public static final int dimen_1871 = 2131168275;
		
		public static final int dimen_1872 = 2131168276;
		
		public static final int dimen_1873 = 2131168277;
		
		public static final int dimen_1874 = 2131168278;
		
		public static final int dimen_1875 = 2131168279;
		
		public static final int dimen_1876 = 2131168280;
		
		public static final int dimen_1877 = 2131168281;
		
		public static final int dimen_1878 = 2131168282;
		
		public static final int dimen_1879 = 2131168283;
		
		public static final int dimen_188 = 2131168284;
		
		public static final int dimen_1880 = 2131168285;
		
		public static final int dimen_1881 = 2131168286;
		
		public static final int dimen_1882 = 2131168287;
		
		public static final int dimen_1883 = 2131168288;
		
		public static final int dimen_1884 = 2131168289;
		
		public static final int dimen_1885 = 2131168290;
		
		public static final int dimen_1886 = 2131168291;
		
		public static final int dimen_1887 = 2131168292;
		
		public static final int dimen_1888 = 2131168293;
		
		public static final int dimen_1889 = 2131168294;
		
		public static final int dimen_189 = 2131168295;
		
		public static final int dimen_1890 = 2131168296;
		
		public static final int dimen_1891 = 2131168297;
		
		public static final int dimen_1892 = 2131168298;
		
		public static final int dimen_1893 = 2131168299;
		
		public static final int dimen_1894 = 2131168300;
		
		public static final int dimen_1895 = 2131168301;
		
		public static final int dimen_1896 = 2131168302;
		
		public static final int dimen_1897 = 2131168303;
		
		public static final int dimen_1898 = 2131168304;
		
		public static final int dimen_1899 = 2131168305;
		
		public static final int dimen_19 = 2131168306;
		
		public static final int dimen_190 = 2131168307;
		
		public static final int dimen_1900 = 2131168308;
		
		public static final int dimen_1901 = 2131168309;
		
		public static final int dimen_1902 = 2131168310;
		
		public static final int dimen_1903 = 2131168311;
		
		public static final int dimen_1904 = 2131168312;
		
		public static final int dimen_1905 = 2131168313;
		
		public static final int dimen_1906 = 2131168314;
		
		public static final int dimen_1907 = 2131168315;
		
		public static final int dimen_1908 = 2131168316;
		
		public static final int dimen_1909 = 2131168317;
		
		public static final int dimen_191 = 2131168318;
		
		public static final int dimen_1910 = 2131168319;
		
		public static final int dimen_1911 = 2131168320;
		
		public static final int dimen_1912 = 2131168321;
		
		public static final int dimen_1913 = 2131168322;
		
		public static final int dimen_1914 = 2131168323;
		
		public static final int dimen_1915 = 2131168324;
		
		public static final int dimen_1916 = 2131168325;
		
		public static final int dimen_1917 = 2131168326;
		
		public static final int dimen_1918 = 2131168327;
		
		public static final int dimen_1919 = 2131168328;
		
		public static final int dimen_192 = 2131168329;
		
		public static final int dimen_1920 = 2131168330;
		
		public static final int dimen_1923 = 2131168331;
		
		public static final int dimen_193 = 2131168332;
		
		public static final int dimen_194 = 2131168333;
		
		public static final int dimen_195 = 2131168334;
		
		public static final int dimen_196 = 2131168335;
		
		public static final int dimen_197 = 2131168336;
		
		public static final int dimen_198 = 2131168337;
		
		public static final int dimen_199 = 2131168338;
		
		public static final int dimen_2 = 2131168339;
		
		public static final int dimen_20 = 2131168340;
		
		public static final int dimen_200 = 2131168341;
		
		public static final int dimen_2000 = 2131168342;
		
		public static final int dimen_201 = 2131168343;
		
		public static final int dimen_202 = 2131168344;
		
		public static final int dimen_203 = 2131168345;
		
		public static final int dimen_204 = 2131168346;
		
		public static final int dimen_205 = 2131168347;
		
		public static final int dimen_206 = 2131168348;
		
		public static final int dimen_207 = 2131168349;
		
		public static final int dimen_208 = 2131168350;
		
		public static final int dimen_209 = 2131168351;
		
		public static final int dimen_21 = 2131168352;
		
		public static final int dimen_210 = 2131168353;
		
		public static final int dimen_211 = 2131168354;
		
		public static final int dimen_212 = 2131168355;
		
		public static final int dimen_213 = 2131168356;
		
		public static final int dimen_214 = 2131168357;
		
		public static final int dimen_215 = 2131168358;
		
		public static final int dimen_216 = 2131168359;
		
		public static final int dimen_217 = 2131168360;
		
		public static final int dimen_218 = 2131168361;
		
		public static final int dimen_219 = 2131168362;
		
		public static final int dimen_22 = 2131168363;
		
		public static final int dimen_220 = 2131168364;
		
		public static final int dimen_221 = 2131168365;
		
		public static final int dimen_222 = 2131168366;
		
		public static final int dimen_223 = 2131168367;
		
		public static final int dimen_224 = 2131168368;
		
		public static final int dimen_225 = 2131168369;
		
		public static final int dimen_226 = 2131168370;
		
		public static final int dimen_227 = 2131168371;
		
		public static final int dimen_228 = 2131168372;
		
		public static final int dimen_229 = 2131168373;
		
		public static final int dimen_23 = 2131168374;
		
		public static final int dimen_230 = 2131168375;
		
		public static final int dimen_231 = 2131168376;
		
		public static final int dimen_232 = 2131168377;
		
		public static final int dimen_233 = 2131168378;
		
		public static final int dimen_234 = 2131168379;
		
		public static final int dimen_235 = 2131168380;
		
		public static final int dimen_236 = 2131168381;
		
		public static final int dimen_237 = 2131168382;
		
		public static final int dimen_238 = 2131168383;
		
		public static final int dimen_239 = 2131168384;
		
		public static final int dimen_24 = 2131168385;
		
		public static final int dimen_240 = 2131168386;
		
		public static final int dimen_241 = 2131168387;
		
		public static final int dimen_242 = 2131168388;
		
		public static final int dimen_243 = 2131168389;
		
		public static final int dimen_244 = 2131168390;
		
		public static final int dimen_245 = 2131168391;
		
		public static final int dimen_246 = 2131168392;
		
		public static final int dimen_247 = 2131168393;
		
		public static final int dimen_248 = 2131168394;
		
		public static final int dimen_249 = 2131168395;
		
		public static final int dimen_25 = 2131168396;
		
		public static final int dimen_250 = 2131168397;
		
		public static final int dimen_251 = 2131168398;
		
		public static final int dimen_252 = 2131168399;
		
		public static final int dimen_253 = 2131168400;
		
		public static final int dimen_254 = 2131168401;
		
		public static final int dimen_255 = 2131168402;
		
		public static final int dimen_256 = 2131168403;
		
		public static final int dimen_257 = 2131168404;
		
		public static final int dimen_258 = 2131168405;
		
		public static final int dimen_259 = 2131168406;
		
		public static final int dimen_26 = 2131168407;
		
		public static final int dimen_260 = 2131168408;
		
		public static final int dimen_261 = 2131168409;
		
		public static final int dimen_262 = 2131168410;
		
		public static final int dimen_263 = 2131168411;
		
		public static final int dimen_264 = 2131168412;
		
		public static final int dimen_265 = 2131168413;
		
		public static final int dimen_266 = 2131168414;
		
		public static final int dimen_267 = 2131168415;
		
		public static final int dimen_268 = 2131168416;
		
		public static final int dimen_269 = 2131168417;
		
		public static final int dimen_27 = 2131168418;
		
		public static final int dimen_270 = 2131168419;
		
		public static final int dimen_271 = 2131168420;
		
		public static final int dimen_272 = 2131168421;
		
		public static final int dimen_273 = 2131168422;
		
		public static final int dimen_274 = 2131168423;
		
		public static final int dimen_275 = 2131168424;
		
		public static final int dimen_276 = 2131168425;
		
		public static final int dimen_277 = 2131168426;
		
		public static final int dimen_278 = 2131168427;
		
		public static final int dimen_279 = 2131168428;
		
		public static final int dimen_28 = 2131168429;
		
		public static final int dimen_280 = 2131168430;
		
		public static final int dimen_281 = 2131168431;
		
		public static final int dimen_282 = 2131168432;
		
		public static final int dimen_283 = 2131168433;
		
		public static final int dimen_284 = 2131168434;
		
		public static final int dimen_285 = 2131168435;
		
		public static final int dimen_286 = 2131168436;
		
		public static final int dimen_287 = 2131168437;
		
		public static final int dimen_288 = 2131168438;
		
		public static final int dimen_289 = 2131168439;
		
		public static final int dimen_29 = 2131168440;
		
		public static final int dimen_290 = 2131168441;
		
		public static final int dimen_291 = 2131168442;
		
		public static final int dimen_292 = 2131168443;
		
		public static final int dimen_293 = 2131168444;
		
		public static final int dimen_294 = 2131168445;
		
		public static final int dimen_295 = 2131168446;
		
		public static final int dimen_296 = 2131168447;
		
		public static final int dimen_297 = 2131168448;
		
		public static final int dimen_298 = 2131168449;
		
		public static final int dimen_299 = 2131168450;
		
		public static final int dimen_3 = 2131168451;
		
		public static final int dimen_30 = 2131168452;
		
		public static final int dimen_300 = 2131168453;
		
		public static final int dimen_301 = 2131168454;
		
		public static final int dimen_302 = 2131168455;
		
		public static final int dimen_303 = 2131168456;
		
		public static final int dimen_304 = 2131168457;
		
		public static final int dimen_305 = 2131168458;
		
		public static final int dimen_306 = 2131168459;
		
		public static final int dimen_307 = 2131168460;
		
		public static final int dimen_308 = 2131168461;
		
		public static final int dimen_309 = 2131168462;
		
		public static final int dimen_31 = 2131168463;
		
		public static final int dimen_310 = 2131168464;
		
		public static final int dimen_311 = 2131168465;
		
		public static final int dimen_312 = 2131168466;
		
		public static final int dimen_313 = 2131168467;
		
		public static final int dimen_314 = 2131168468;
		
		public static final int dimen_315 = 2131168469;
		
		public static final int dimen_316 = 2131168470;
		
		public static final int dimen_317 = 2131168471;
		
		public static final int dimen_318 = 2131168472;
		
		public static final int dimen_319 = 2131168473;
		
		public static final int dimen_32 = 2131168474;
		
		public static final int dimen_320 = 2131168475;
		
		public static final int dimen_321 = 2131168476;
		
		public static final int dimen_322 = 2131168477;
		
		public static final int dimen_323 = 2131168478;
		
		public static final int dimen_324 = 2131168479;
		
		public static final int dimen_325 = 2131168480;
		
		public static final int dimen_326 = 2131168481;
		
		public static final int dimen_327 = 2131168482;
		
		public static final int dimen_328 = 2131168483;
		
		public static final int dimen_329 = 2131168484;
		
		public static final int dimen_33 = 2131168485;
		
		public static final int dimen_330 = 2131168486;
		
		public static final int dimen_331 = 2131168487;
		
		public static final int dimen_332 = 2131168488;
		
		public static final int dimen_333 = 2131168489;
		
		public static final int dimen_334 = 2131168490;
		
		public static final int dimen_335 = 2131168491;
		
		public static final int dimen_336 = 2131168492;
		
		public static final int dimen_337 = 2131168493;
		
		public static final int dimen_338 = 2131168494;
		
		public static final int dimen_339 = 2131168495;
		
		public static final int dimen_34 = 2131168496;
		
		public static final int dimen_340 = 2131168497;
		
		public static final int dimen_341 = 2131168498;
		
		public static final int dimen_342 = 2131168499;
		
		public static final int dimen_343 = 2131168500;
		
		public static final int dimen_344 = 2131168501;
		
		public static final int dimen_345 = 2131168502;
		
		public static final int dimen_346 = 2131168503;
		
		public static final int dimen_347 = 2131168504;
		
		public static final int dimen_348 = 2131168505;
		
		public static final int dimen_349 = 2131168506;
		
		public static final int dimen_35 = 2131168507;
		
		public static final int dimen_350 = 2131168508;
		
		public static final int dimen_351 = 2131168509;
		
		public static final int dimen_352 = 2131168510;
		
		public static final int dimen_353 = 2131168511;
		
		public static final int dimen_354 = 2131168512;
		
		public static final int dimen_355 = 2131168513;
		
		public static final int dimen_356 = 2131168514;
		
		public static final int dimen_357 = 2131168515;
		
		public static final int dimen_358 = 2131168516;
		
		public static final int dimen_359 = 2131168517;
		
		public static final int dimen_36 = 2131168518;
		
		public static final int dimen_360 = 2131168519;
		
		public static final int dimen_361 = 2131168520;
		
		public static final int dimen_362 = 2131168521;
		
		public static final int dimen_363 = 2131168522;
		
		public static final int dimen_364 = 2131168523;
		
		public static final int dimen_365 = 2131168524;
		
		public static final int dimen_366 = 2131168525;
		
		public static final int dimen_367 = 2131168526;
		
		public static final int dimen_368 = 2131168527;
		
		public static final int dimen_369 = 2131168528;
		
		public static final int dimen_37 = 2131168529;
		
		public static final int dimen_370 = 2131168530;
		
		public static final int dimen_371 = 2131168531;
		
		public static final int dimen_372 = 2131168532;
		
		public static final int dimen_373 = 2131168533;
		
		public static final int dimen_374 = 2131168534;
		
		public static final int dimen_375 = 2131168535;
		
		public static final int dimen_376 = 2131168536;
		
		public static final int dimen_377 = 2131168537;
		
		public static final int dimen_378 = 2131168538;
		
		public static final int dimen_379 = 2131168539;
		
		public static final int dimen_38 = 2131168540;
		
		public static final int dimen_380 = 2131168541;
		
		public static final int dimen_381 = 2131168542;
		
		public static final int dimen_382 = 2131168543;
		
		public static final int dimen_383 = 2131168544;
		
		public static final int dimen_384 = 2131168545;
		
		public static final int dimen_385 = 2131168546;
		
		public static final int dimen_386 = 2131168547;
		
		public static final int dimen_387 = 2131168548;
		
		public static final int dimen_388 = 2131168549;
		
		public static final int dimen_389 = 2131168550;
		
		public static final int dimen_39 = 2131168551;
		
		public static final int dimen_390 = 2131168552;
		
		public static final int dimen_391 = 2131168553;
		
		public static final int dimen_392 = 2131168554;
		
		public static final int dimen_393 = 2131168555;
		
		public static final int dimen_394 = 2131168556;
		
		public static final int dimen_395 = 2131168557;
		
		public static final int dimen_396 = 2131168558;
		
		public static final int dimen_397 = 2131168559;
		
		public static final int dimen_398 = 2131168560;
		
		public static final int dimen_399 = 2131168561;
		
		public static final int dimen_4 = 2131168562;
		
		public static final int dimen_40 = 2131168563;
		
		public static final int dimen_400 = 2131168564;
		
		public static final int dimen_401 = 2131168565;
		
		public static final int dimen_402 = 2131168566;
		
		public static final int dimen_403 = 2131168567;
		
		public static final int dimen_404 = 2131168568;
		
		public static final int dimen_405 = 2131168569;
		
		public static final int dimen_406 = 2131168570;
		
		public static final int dimen_407 = 2131168571;
		
		public static final int dimen_408 = 2131168572;
		
		public static final int dimen_409 = 2131168573;
		
		public static final int dimen_41 = 2131168574;
		
		public static final int dimen_410 = 2131168575;
		
		public static final int dimen_411 = 2131168576;
		
		public static final int dimen_412 = 2131168577;
		
		public static final int dimen_413 = 2131168578;
	}

}
