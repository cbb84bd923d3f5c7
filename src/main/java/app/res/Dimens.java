package app.res;

/**
 * A final class whose only members are public static int fields, with no methods; since it
 * declares no constructor, Java gives it an implicit public no-argument constructor, but an
 * instance would hold no state of its own. All fields are set by the class's static initializer,
 * in declaration order, the first time the class is initialized, so reading any single field
 * assigns every one of them first.
 */
public final class Dimens {
  /**
   * None of these fields is final, so none is a compile-time constant: a field cannot serve as a
   * switch case label or an annotation element value, and each read fetches the field at run time
   * instead of being copied into the caller's bytecode. Any code can assign a new value, and such
   * a write has no volatile or lock behind it, so another thread sees it only through some other
   * happens-before edge. For logs, note that 0x7f070077 prints in decimal as 2131165303.
   */
  public static int ad_banner_height = 0x7f070077;

  /**
   * Every value in this class shares the same upper sixteen bits, 0x7f07, so (value >>> 16) ==
   * 0x7f07 holds for each field as first assigned. The values also rise strictly in declaration
   * order. Here ad_banner_height holds 0x7f070077 and this field holds 0x7f070085, and no value is
   * repeated anywhere in the class, so mapping a value back to its field name gives exactly one
   * answer unless a field has been reassigned.
   */
  public static int big_button_text_size = 0x7f070085;

  /**
   * Declaration order follows the names sorted by character code, so this field comes before
   * commonDialogBtnMargin because 'g' (0x67) sorts below 't' (0x74). Its value, 0x7f0700a3, is
   * exactly one below the next field's 0x7f0700a4.
   */
  public static int commonDialogBgMargin = 0x7f0700a3;

  public static int commonDialogBtnMargin = 0x7f0700a4;

  public static int dc_prompt_svga_size = 0x7f0700c0;

  public static int dialogBtnHeight = 0x7f070106;

  public static int dialogBtnRadius = 0x7f070107;

  /**
   * The digits and letters in the dp_ names carry no arithmetic link to the stored int. This field
   * holds 0x7f07014c, and its four neighbours that follow step up by one each, to 0x7f070150 at
   * dp_0_8f.
   */
  public static int dp_0_33f = 0x7f07014c;

  public static int dp_0_5f = 0x7f07014d;

  public static int dp_0_67f = 0x7f07014e;

  public static int dp_0_7f = 0x7f07014f;

  public static int dp_0_8f = 0x7f070150;

  /**
   * The number in the name and the value are unrelated. dp_1 holds 0x7f070151, which is 2131165521
   * in decimal, and dp_10 holds 0x7f070152. Their values differ by one even though their name
   * suffixes differ by nine, so code must never compute one field's value from another field's
   * name.
   */
  public static int dp_1 = 0x7f070151;

  public static int dp_10 = 0x7f070152;

  public static int dp_100 = 0x7f070153;

  public static int dp_101 = 0x7f070154;

  public static int dp_102 = 0x7f070155;

  public static int dp_103 = 0x7f070156;

  public static int dp_104 = 0x7f070157;

  public static int dp_105 = 0x7f070158;

  public static int dp_106 = 0x7f070159;

  public static int dp_107 = 0x7f07015a;

  public static int dp_108 = 0x7f07015b;

  public static int dp_109 = 0x7f07015c;

  /**
   * dp_10_7f falls after dp_109 and before dp_11 because '_' (0x5F) sorts above every digit (0x30
   * to 0x39). Its value 0x7f07015d therefore sits between 0x7f07015c and 0x7f07015e.
   */
  public static int dp_10_7f = 0x7f07015d;

  public static int dp_11 = 0x7f07015e;

  public static int dp_110 = 0x7f07015f;

  public static int dp_111 = 0x7f070160;

  public static int dp_112 = 0x7f070161;

  public static int dp_113 = 0x7f070162;

  public static int dp_114 = 0x7f070163;

  public static int dp_115 = 0x7f070164;

  public static int dp_116 = 0x7f070165;

  public static int dp_117 = 0x7f070166;

  public static int dp_118 = 0x7f070167;

  public static int dp_119 = 0x7f070168;

  public static int dp_12 = 0x7f070169;

  public static int dp_120 = 0x7f07016a;

  public static int dp_121 = 0x7f07016b;

  public static int dp_122 = 0x7f07016c;

  public static int dp_123 = 0x7f07016d;

  public static int dp_124 = 0x7f07016e;

  public static int dp_125 = 0x7f07016f;

  public static int dp_126 = 0x7f070170;

  public static int dp_127 = 0x7f070171;

  public static int dp_128 = 0x7f070172;

  /**
   * Sorting by character also places dp_1280 straight after dp_128, since "dp_128" is a prefix of
   * "dp_1280" and so sorts first. Its value 0x7f070173 sits one above dp_128's 0x7f070172 and one
   * below dp_129's 0x7f070174.
   */
  public static int dp_1280 = 0x7f070173;

  public static int dp_129 = 0x7f070174;

  public static int dp_13 = 0x7f070175;

  public static int dp_130 = 0x7f070176;

  public static int dp_131 = 0x7f070177;

  public static int dp_132 = 0x7f070178;

  public static int dp_133 = 0x7f070179;

  public static int dp_134 = 0x7f07017a;

  public static int dp_135 = 0x7f07017b;

  public static int dp_136 = 0x7f07017c;

  public static int dp_137 = 0x7f07017d;

  public static int dp_138 = 0x7f07017e;

  public static int dp_139 = 0x7f07017f;

  public static int dp_14 = 0x7f070180;

  public static int dp_140 = 0x7f070181;

  public static int dp_141 = 0x7f070182;

  public static int dp_142 = 0x7f070183;

  public static int dp_143 = 0x7f070184;

  public static int dp_144 = 0x7f070185;

  public static int dp_145 = 0x7f070186;

  public static int dp_146 = 0x7f070187;

  public static int dp_147 = 0x7f070188;

  public static int dp_148 = 0x7f070189;

  public static int dp_149 = 0x7f07018a;

  public static int dp_15 = 0x7f07018b;

  public static int dp_150 = 0x7f07018c;

  public static int dp_151 = 0x7f07018d;

  public static int dp_152 = 0x7f07018e;

  public static int dp_153 = 0x7f07018f;

  public static int dp_154 = 0x7f070190;

  public static int dp_155 = 0x7f070191;

  public static int dp_156 = 0x7f070192;

  public static int dp_157 = 0x7f070193;

  public static int dp_158 = 0x7f070194;

  public static int dp_159 = 0x7f070195;

  public static int dp_16 = 0x7f070196;

  public static int dp_160 = 0x7f070197;

  public static int dp_161 = 0x7f070198;

  public static int dp_162 = 0x7f070199;

  public static int dp_163 = 0x7f07019a;

  public static int dp_164 = 0x7f07019b;

  public static int dp_165 = 0x7f07019c;

  public static int dp_166 = 0x7f07019d;

  public static int dp_167 = 0x7f07019e;

  public static int dp_168 = 0x7f07019f;

  public static int dp_169 = 0x7f0701a0;

  public static int dp_17 = 0x7f0701a1;

  public static int dp_170 = 0x7f0701a2;

  public static int dp_171 = 0x7f0701a3;

  public static int dp_172 = 0x7f0701a4;

  public static int dp_173 = 0x7f0701a5;

  public static int dp_174 = 0x7f0701a6;

  public static int dp_175 = 0x7f0701a7;

  public static int dp_176 = 0x7f0701a8;

  public static int dp_177 = 0x7f0701a9;

  public static int dp_178 = 0x7f0701aa;

  public static int dp_179 = 0x7f0701ab;

  public static int dp_18 = 0x7f0701ac;

  public static int dp_180 = 0x7f0701ad;

  public static int dp_181 = 0x7f0701ae;

  public static int dp_182 = 0x7f0701af;

  public static int dp_183 = 0x7f0701b0;

  public static int dp_184 = 0x7f0701b1;

  public static int dp_185 = 0x7f0701b2;

  public static int dp_186 = 0x7f0701b3;

  public static int dp_187 = 0x7f0701b4;

  public static int dp_188 = 0x7f0701b5;

  public static int dp_189 = 0x7f0701b6;

  public static int dp_19 = 0x7f0701b7;

  public static int dp_190 = 0x7f0701b8;

  public static int dp_191 = 0x7f0701b9;

  public static int dp_192 = 0x7f0701ba;

  public static int dp_193 = 0x7f0701bb;

  public static int dp_194 = 0x7f0701bc;

  public static int dp_195 = 0x7f0701bd;

  public static int dp_196 = 0x7f0701be;

  public static int dp_197 = 0x7f0701bf;

  public static int dp_198 = 0x7f0701c0;

  public static int dp_199 = 0x7f0701c1;

  /**
   * The rising sequence has a hole here. dp_199 holds 0x7f0701c1 and this field holds 0x7f0701c3,
   * so no field in the class holds 0x7f0701c2. A reverse lookup for that value finds nothing.
   */
  public static int dp_1_4f = 0x7f0701c3;

  public static int dp_1_5f = 0x7f0701c4;

  /**
   * With dp_2, a new run of two-digit and three-digit suffixes begins after the underscore entries
   * for the digit 1. Its value 0x7f0701c5 is one above dp_1_5f's 0x7f0701c4.
   */
  public static int dp_2 = 0x7f0701c5;

  public static int dp_20 = 0x7f0701c6;

  public static int dp_200 = 0x7f0701c7;

  public static int dp_201 = 0x7f0701c8;

  public static int dp_202 = 0x7f0701c9;

  public static int dp_203 = 0x7f0701ca;

  public static int dp_204 = 0x7f0701cb;

  public static int dp_205 = 0x7f0701cc;

  public static int dp_206 = 0x7f0701cd;

  public static int dp_207 = 0x7f0701ce;

  public static int dp_208 = 0x7f0701cf;

  public static int dp_209 = 0x7f0701d0;

  public static int dp_21 = 0x7f0701d1;

  public static int dp_210 = 0x7f0701d2;

  public static int dp_211 = 0x7f0701d3;

  public static int dp_212 = 0x7f0701d4;

  public static int dp_213 = 0x7f0701d5;

  public static int dp_214 = 0x7f0701d6;

  public static int dp_215 = 0x7f0701d7;

  public static int dp_216 = 0x7f0701d8;

  public static int dp_217 = 0x7f0701d9;

  public static int dp_218 = 0x7f0701da;

  public static int dp_219 = 0x7f0701db;

  public static int dp_22 = 0x7f0701dc;

  public static int dp_220 = 0x7f0701dd;

  public static int dp_221 = 0x7f0701de;

  public static int dp_222 = 0x7f0701df;

  public static int dp_223 = 0x7f0701e0;

  public static int dp_224 = 0x7f0701e1;

  public static int dp_225 = 0x7f0701e2;

  public static int dp_226 = 0x7f0701e3;

  public static int dp_227 = 0x7f0701e4;

  public static int dp_228 = 0x7f0701e5;

  public static int dp_229 = 0x7f0701e6;

  public static int dp_23 = 0x7f0701e7;

  public static int dp_230 = 0x7f0701e8;

  public static int dp_231 = 0x7f0701e9;

  public static int dp_232 = 0x7f0701ea;

  public static int dp_233 = 0x7f0701eb;

  public static int dp_234 = 0x7f0701ec;

  public static int dp_235 = 0x7f0701ed;

  public static int dp_236 = 0x7f0701ee;

  public static int dp_237 = 0x7f0701ef;

  public static int dp_238 = 0x7f0701f0;

  public static int dp_239 = 0x7f0701f1;

  public static int dp_24 = 0x7f0701f2;

  public static int dp_240 = 0x7f0701f3;

  public static int dp_241 = 0x7f0701f4;

  public static int dp_242 = 0x7f0701f5;

  public static int dp_243 = 0x7f0701f6;

  public static int dp_244 = 0x7f0701f7;

  public static int dp_245 = 0x7f0701f8;

  public static int dp_246 = 0x7f0701f9;

  public static int dp_247 = 0x7f0701fa;

  public static int dp_248 = 0x7f0701fb;

  public static int dp_249 = 0x7f0701fc;

  public static int dp_25 = 0x7f0701fd;

  public static int dp_250 = 0x7f0701fe;

  public static int dp_251 = 0x7f0701ff;

  public static int dp_252 = 0x7f070200;

  public static int dp_253 = 0x7f070201;

  public static int dp_254 = 0x7f070202;

  public static int dp_255 = 0x7f070203;

  public static int dp_256 = 0x7f070204;

  public static int dp_257 = 0x7f070205;

  public static int dp_258 = 0x7f070206;

  public static int dp_259 = 0x7f070207;

  public static int dp_26 = 0x7f070208;

  public static int dp_260 = 0x7f070209;

  public static int dp_261 = 0x7f07020a;

  public static int dp_262 = 0x7f07020b;

  public static int dp_263 = 0x7f07020c;

  public static int dp_264 = 0x7f07020d;

  public static int dp_265 = 0x7f07020e;

  public static int dp_266 = 0x7f07020f;

  public static int dp_267 = 0x7f070210;

  public static int dp_268 = 0x7f070211;

  public static int dp_269 = 0x7f070212;

  public static int dp_27 = 0x7f070213;

  public static int dp_270 = 0x7f070214;

  public static int dp_271 = 0x7f070215;

  public static int dp_272 = 0x7f070216;

  public static int dp_273 = 0x7f070217;

  public static int dp_274 = 0x7f070218;

  public static int dp_275 = 0x7f070219;

  public static int dp_276 = 0x7f07021a;

  public static int dp_277 = 0x7f07021b;

  public static int dp_278 = 0x7f07021c;

  public static int dp_279 = 0x7f07021d;

  public static int dp_28 = 0x7f07021e;

  public static int dp_280 = 0x7f07021f;

  public static int dp_281 = 0x7f070220;

  public static int dp_282 = 0x7f070221;

  public static int dp_283 = 0x7f070222;

  public static int dp_284 = 0x7f070223;

  public static int dp_285 = 0x7f070224;

  public static int dp_286 = 0x7f070225;

  public static int dp_287 = 0x7f070226;

  public static int dp_288 = 0x7f070227;

  public static int dp_289 = 0x7f070228;

  public static int dp_29 = 0x7f070229;

  public static int dp_290 = 0x7f07022a;

  public static int dp_291 = 0x7f07022b;

  public static int dp_292 = 0x7f07022c;

  public static int dp_293 = 0x7f07022d;

  public static int dp_294 = 0x7f07022e;

  public static int dp_295 = 0x7f07022f;

  public static int dp_296 = 0x7f070230;

  public static int dp_297 = 0x7f070231;

  public static int dp_298 = 0x7f070232;

  public static int dp_299 = 0x7f070233;

  /**
   * dp_2_2 and dp_2_3 follow dp_299 (0x7f070233) for the same reason that '_' sorts after '9'.
   * They take 0x7f070234 and 0x7f070235, and dp_3 then continues at 0x7f070236.
   */
  public static int dp_2_2 = 0x7f070234;

  public static int dp_2_3 = 0x7f070235;

  public static int dp_3 = 0x7f070236;

  public static int dp_30 = 0x7f070237;

  public static int dp_300 = 0x7f070238;

  public static int dp_301 = 0x7f070239;

  public static int dp_302 = 0x7f07023a;

  public static int dp_303 = 0x7f07023b;

  public static int dp_304 = 0x7f07023c;

  public static int dp_305 = 0x7f07023d;

  public static int dp_306 = 0x7f07023e;

  public static int dp_307 = 0x7f07023f;

  public static int dp_308 = 0x7f070240;

  public static int dp_309 = 0x7f070241;

  public static int dp_31 = 0x7f070242;

  public static int dp_310 = 0x7f070243;

  public static int dp_311 = 0x7f070244;

  public static int dp_312 = 0x7f070245;

  public static int dp_313 = 0x7f070246;

  public static int dp_314 = 0x7f070247;

  public static int dp_315 = 0x7f070248;

  public static int dp_316 = 0x7f070249;

  public static int dp_317 = 0x7f07024a;

  public static int dp_318 = 0x7f07024b;

  public static int dp_319 = 0x7f07024c;

  public static int dp_32 = 0x7f07024d;

  public static int dp_320 = 0x7f07024e;

  public static int dp_321 = 0x7f07024f;

  public static int dp_322 = 0x7f070250;

  public static int dp_323 = 0x7f070251;

  public static int dp_324 = 0x7f070252;

  public static int dp_325 = 0x7f070253;

  public static int dp_326 = 0x7f070254;

  public static int dp_327 = 0x7f070255;

  public static int dp_328 = 0x7f070256;

  public static int dp_329 = 0x7f070257;

  public static int dp_33 = 0x7f070258;

  public static int dp_330 = 0x7f070259;

  public static int dp_331 = 0x7f07025a;

  public static int dp_332 = 0x7f07025b;

  public static int dp_333 = 0x7f07025c;

  public static int dp_334 = 0x7f07025d;

  public static int dp_335 = 0x7f07025e;

  public static int dp_336 = 0x7f07025f;

  public static int dp_337 = 0x7f070260;

  public static int dp_338 = 0x7f070261;

  public static int dp_339 = 0x7f070262;

  public static int dp_34 = 0x7f070263;

  public static int dp_340 = 0x7f070264;

  public static int dp_341 = 0x7f070265;

  public static int dp_342 = 0x7f070266;

  public static int dp_343 = 0x7f070267;

  public static int dp_344 = 0x7f070268;

  public static int dp_345 = 0x7f070269;

  public static int dp_346 = 0x7f07026a;

  public static int dp_347 = 0x7f07026b;

  public static int dp_348 = 0x7f07026c;

  public static int dp_349 = 0x7f07026d;

  public static int dp_35 = 0x7f07026e;

  public static int dp_350 = 0x7f07026f;

  public static int dp_351 = 0x7f070270;

  public static int dp_352 = 0x7f070271;

  public static int dp_353 = 0x7f070272;

  public static int dp_354 = 0x7f070273;

  public static int dp_355 = 0x7f070274;

  public static int dp_356 = 0x7f070275;

  public static int dp_357 = 0x7f070276;

  public static int dp_358 = 0x7f070277;

  public static int dp_359 = 0x7f070278;

  public static int dp_36 = 0x7f070279;

  public static int dp_360 = 0x7f07027a;

  public static int dp_361 = 0x7f07027b;

  public static int dp_362 = 0x7f07027c;

  public static int dp_363 = 0x7f07027d;

  public static int dp_364 = 0x7f07027e;

  public static int dp_365 = 0x7f07027f;

  public static int dp_366 = 0x7f070280;

  public static int dp_367 = 0x7f070281;

  public static int dp_368 = 0x7f070282;

  public static int dp_369 = 0x7f070283;

  public static int dp_37 = 0x7f070284;

  public static int dp_370 = 0x7f070285;

  public static int dp_371 = 0x7f070286;

  public static int dp_372 = 0x7f070287;

  public static int dp_373 = 0x7f070288;

  public static int dp_374 = 0x7f070289;

  public static int dp_375 = 0x7f07028a;

  public static int dp_376 = 0x7f07028b;

  public static int dp_377 = 0x7f07028c;

  public static int dp_378 = 0x7f07028d;

  public static int dp_379 = 0x7f07028e;

  public static int dp_38 = 0x7f07028f;

  public static int dp_380 = 0x7f070290;

  public static int dp_381 = 0x7f070291;

  public static int dp_382 = 0x7f070292;

  public static int dp_383 = 0x7f070293;

  public static int dp_384 = 0x7f070294;

  public static int dp_385 = 0x7f070295;

  public static int dp_386 = 0x7f070296;

  public static int dp_387 = 0x7f070297;

  public static int dp_388 = 0x7f070298;

  public static int dp_389 = 0x7f070299;

  public static int dp_39 = 0x7f07029a;

  public static int dp_390 = 0x7f07029b;

  public static int dp_391 = 0x7f07029c;

  public static int dp_392 = 0x7f07029d;

  public static int dp_393 = 0x7f07029e;

  public static int dp_394 = 0x7f07029f;

  public static int dp_395 = 0x7f0702a0;

  public static int dp_396 = 0x7f0702a1;

  public static int dp_397 = 0x7f0702a2;

  public static int dp_398 = 0x7f0702a3;

  public static int dp_399 = 0x7f0702a4;

  /**
   * As with dp_2_2, this underscore entry closes the block of names that start with the digit 3.
   * It holds 0x7f0702a5, one above dp_399's 0x7f0702a4, and dp_4 follows at 0x7f0702a6.
   */
  public static int dp_3_5f = 0x7f0702a5;

  public static int dp_4 = 0x7f0702a6;

  public static int dp_40 = 0x7f0702a7;

  public static int dp_400 = 0x7f0702a8;

  public static int dp_401 = 0x7f0702a9;

  public static int dp_402 = 0x7f0702aa;

  public static int dp_403 = 0x7f0702ab;

  public static int dp_404 = 0x7f0702ac;

  public static int dp_405 = 0x7f0702ad;

  public static int dp_406 = 0x7f0702ae;

  public static int dp_407 = 0x7f0702af;

  public static int dp_408 = 0x7f0702b0;

  public static int dp_409 = 0x7f0702b1;

  public static int dp_41 = 0x7f0702b2;

  public static int dp_410 = 0x7f0702b3;

  public static int dp_411 = 0x7f0702b4;

  public static int dp_412 = 0x7f0702b5;

  public static int dp_413 = 0x7f0702b6;

  public static int dp_414 = 0x7f0702b7;

  public static int dp_415 = 0x7f0702b8;

  public static int dp_416 = 0x7f0702b9;

  public static int dp_417 = 0x7f0702ba;

  public static int dp_418 = 0x7f0702bb;

  public static int dp_419 = 0x7f0702bc;

  public static int dp_42 = 0x7f0702bd;

  public static int dp_420 = 0x7f0702be;

  public static int dp_421 = 0x7f0702bf;

  public static int dp_422 = 0x7f0702c0;

  public static int dp_423 = 0x7f0702c1;

  public static int dp_424 = 0x7f0702c2;

  public static int dp_425 = 0x7f0702c3;

  public static int dp_426 = 0x7f0702c4;

  public static int dp_427 = 0x7f0702c5;

  public static int dp_428 = 0x7f0702c6;

  public static int dp_429 = 0x7f0702c7;

  public static int dp_43 = 0x7f0702c8;

  public static int dp_430 = 0x7f0702c9;

  public static int dp_431 = 0x7f0702ca;

  public static int dp_432 = 0x7f0702cb;

  public static int dp_433 = 0x7f0702cc;

  public static int dp_434 = 0x7f0702cd;

  public static int dp_435 = 0x7f0702ce;

  public static int dp_436 = 0x7f0702cf;

  public static int dp_437 = 0x7f0702d0;

  public static int dp_438 = 0x7f0702d1;

  public static int dp_439 = 0x7f0702d2;

  public static int dp_44 = 0x7f0702d3;

  public static int dp_440 = 0x7f0702d4;

  public static int dp_441 = 0x7f0702d5;

  public static int dp_442 = 0x7f0702d6;

  public static int dp_443 = 0x7f0702d7;

  public static int dp_444 = 0x7f0702d8;

  public static int dp_445 = 0x7f0702d9;

  public static int dp_446 = 0x7f0702da;

  public static int dp_447 = 0x7f0702db;

  public static int dp_448 = 0x7f0702dc;

  public static int dp_449 = 0x7f0702dd;

  public static int dp_45 = 0x7f0702de;

  public static int dp_450 = 0x7f0702df;

  public static int dp_451 = 0x7f0702e0;

  public static int dp_452 = 0x7f0702e1;

  public static int dp_453 = 0x7f0702e2;

  public static int dp_454 = 0x7f0702e3;

  public static int dp_455 = 0x7f0702e4;

  public static int dp_456 = 0x7f0702e5;

  public static int dp_457 = 0x7f0702e6;

  public static int dp_458 = 0x7f0702e7;

  public static int dp_459 = 0x7f0702e8;

  public static int dp_46 = 0x7f0702e9;

  public static int dp_460 = 0x7f0702ea;

  public static int dp_461 = 0x7f0702eb;

  public static int dp_462 = 0x7f0702ec;

  public static int dp_463 = 0x7f0702ed;

  public static int dp_464 = 0x7f0702ee;

  public static int dp_465 = 0x7f0702ef;

  public static int dp_466 = 0x7f0702f0;

  public static int dp_467 = 0x7f0702f1;

  public static int dp_468 = 0x7f0702f2;

  public static int dp_469 = 0x7f0702f3;

  public static int dp_47 = 0x7f0702f4;

  public static int dp_470 = 0x7f0702f5;

  public static int dp_471 = 0x7f0702f6;

  public static int dp_472 = 0x7f0702f7;

  public static int dp_473 = 0x7f0702f8;

  public static int dp_474 = 0x7f0702f9;

  public static int dp_475 = 0x7f0702fa;

  public static int dp_476 = 0x7f0702fb;

  public static int dp_477 = 0x7f0702fc;

  public static int dp_478 = 0x7f0702fd;

  public static int dp_479 = 0x7f0702fe;

  public static int dp_48 = 0x7f0702ff;

  public static int dp_480 = 0x7f070300;

  public static int dp_481 = 0x7f070301;

  public static int dp_482 = 0x7f070302;

  public static int dp_483 = 0x7f070303;

  public static int dp_484 = 0x7f070304;

  public static int dp_485 = 0x7f070305;

  public static int dp_486 = 0x7f070306;

  public static int dp_487 = 0x7f070307;

  public static int dp_488 = 0x7f070308;

  public static int dp_489 = 0x7f070309;

  public static int dp_49 = 0x7f07030a;

  public static int dp_490 = 0x7f07030b;

  public static int dp_491 = 0x7f07030c;

  public static int dp_492 = 0x7f07030d;

  public static int dp_493 = 0x7f07030e;

  public static int dp_494 = 0x7f07030f;

  public static int dp_495 = 0x7f070310;

  public static int dp_496 = 0x7f070311;

  public static int dp_497 = 0x7f070312;

  public static int dp_498 = 0x7f070313;

  public static int dp_499 = 0x7f070314;

  /**
   * This field, 0x7f070315, sits between dp_499 (0x7f070314) and dp_5 (0x7f070316). The dp_5 block
   * later holds two underscore entries in a row, dp_5_3f and dp_5_5f, at 0x7f070385 and
   * 0x7f070386.
   */
  public static int dp_4_5f = 0x7f070315;

  public static int dp_5 = 0x7f070316;

  public static int dp_50 = 0x7f070317;

  public static int dp_500 = 0x7f070318;

  public static int dp_501 = 0x7f070319;

  public static int dp_502 = 0x7f07031a;

  public static int dp_503 = 0x7f07031b;

  public static int dp_504 = 0x7f07031c;

  public static int dp_505 = 0x7f07031d;

  public static int dp_506 = 0x7f07031e;

  public static int dp_507 = 0x7f07031f;

  public static int dp_508 = 0x7f070320;

  public static int dp_509 = 0x7f070321;

  public static int dp_51 = 0x7f070322;

  public static int dp_510 = 0x7f070323;

  public static int dp_511 = 0x7f070324;

  public static int dp_512 = 0x7f070325;

  public static int dp_513 = 0x7f070326;

  public static int dp_514 = 0x7f070327;

  public static int dp_515 = 0x7f070328;

  public static int dp_516 = 0x7f070329;

  public static int dp_517 = 0x7f07032a;

  public static int dp_518 = 0x7f07032b;

  public static int dp_519 = 0x7f07032c;

  public static int dp_52 = 0x7f07032d;

  public static int dp_520 = 0x7f07032e;

  public static int dp_521 = 0x7f07032f;

  public static int dp_522 = 0x7f070330;

  public static int dp_523 = 0x7f070331;

  public static int dp_524 = 0x7f070332;

  public static int dp_525 = 0x7f070333;

  public static int dp_526 = 0x7f070334;

  public static int dp_527 = 0x7f070335;

  public static int dp_528 = 0x7f070336;

  public static int dp_529 = 0x7f070337;

  public static int dp_53 = 0x7f070338;

  public static int dp_530 = 0x7f070339;

  public static int dp_531 = 0x7f07033a;

  public static int dp_532 = 0x7f07033b;

  public static int dp_533 = 0x7f07033c;

  public static int dp_534 = 0x7f07033d;

  public static int dp_535 = 0x7f07033e;

  public static int dp_536 = 0x7f07033f;

  public static int dp_537 = 0x7f070340;

  public static int dp_538 = 0x7f070341;

  public static int dp_539 = 0x7f070342;

  public static int dp_54 = 0x7f070343;

  public static int dp_540 = 0x7f070344;

  public static int dp_541 = 0x7f070345;

  public static int dp_542 = 0x7f070346;

  public static int dp_543 = 0x7f070347;

  public static int dp_544 = 0x7f070348;

  public static int dp_545 = 0x7f070349;

  public static int dp_546 = 0x7f07034a;

  public static int dp_547 = 0x7f07034b;

  public static int dp_548 = 0x7f07034c;

  public static int dp_549 = 0x7f07034d;

  public static int dp_55 = 0x7f07034e;

  public static int dp_550 = 0x7f07034f;

  public static int dp_551 = 0x7f070350;

  public static int dp_552 = 0x7f070351;

  public static int dp_553 = 0x7f070352;

  public static int dp_554 = 0x7f070353;

  public static int dp_555 = 0x7f070354;

  public static int dp_556 = 0x7f070355;

  public static int dp_557 = 0x7f070356;

  public static int dp_558 = 0x7f070357;

  public static int dp_559 = 0x7f070358;

  public static int dp_56 = 0x7f070359;

  public static int dp_560 = 0x7f07035a;

  public static int dp_561 = 0x7f07035b;

  public static int dp_562 = 0x7f07035c;

  public static int dp_563 = 0x7f07035d;

  public static int dp_564 = 0x7f07035e;

  public static int dp_565 = 0x7f07035f;

  public static int dp_566 = 0x7f070360;

  public static int dp_567 = 0x7f070361;

  public static int dp_568 = 0x7f070362;

  public static int dp_569 = 0x7f070363;

  public static int dp_57 = 0x7f070364;

  public static int dp_570 = 0x7f070365;

  public static int dp_571 = 0x7f070366;

  public static int dp_572 = 0x7f070367;

  public static int dp_573 = 0x7f070368;

  public static int dp_574 = 0x7f070369;

  public static int dp_575 = 0x7f07036a;

  public static int dp_576 = 0x7f07036b;

  public static int dp_577 = 0x7f07036c;

  public static int dp_578 = 0x7f07036d;

  public static int dp_579 = 0x7f07036e;

  public static int dp_58 = 0x7f07036f;

  public static int dp_580 = 0x7f070370;

  public static int dp_581 = 0x7f070371;

  public static int dp_582 = 0x7f070372;

  public static int dp_583 = 0x7f070373;

  public static int dp_584 = 0x7f070374;

  public static int dp_585 = 0x7f070375;

  public static int dp_586 = 0x7f070376;

  public static int dp_587 = 0x7f070377;

  public static int dp_588 = 0x7f070378;

  public static int dp_589 = 0x7f070379;

  public static int dp_59 = 0x7f07037a;

  public static int dp_590 = 0x7f07037b;

  public static int dp_591 = 0x7f07037c;

  public static int dp_592 = 0x7f07037d;

  public static int dp_593 = 0x7f07037e;

  public static int dp_594 = 0x7f07037f;

  public static int dp_595 = 0x7f070380;

  public static int dp_596 = 0x7f070381;

  public static int dp_597 = 0x7f070382;

  public static int dp_598 = 0x7f070383;

  public static int dp_599 = 0x7f070384;

  public static int dp_5_3f = 0x7f070385;

  public static int dp_5_5f = 0x7f070386;

  public static int dp_6 = 0x7f070387;

  public static int dp_60 = 0x7f070388;

  /**
   * The three-digit suffixes end here. dp_600 holds 0x7f070389, and dp_61 follows at 0x7f07038a,
   * because "dp_600" sorts below "dp_61" when compared character by character ('0' < '1' at the
   * fifth character).
   */
  public static int dp_600 = 0x7f070389;

  public static int dp_61 = 0x7f07038a;

  public static int dp_62 = 0x7f07038b;

  public static int dp_63 = 0x7f07038c;

  public static int dp_64 = 0x7f07038d;

  public static int dp_65 = 0x7f07038e;

  public static int dp_66 = 0x7f07038f;

  public static int dp_67 = 0x7f070390;

  public static int dp_68 = 0x7f070391;

  public static int dp_69 = 0x7f070392;

  public static int dp_7 = 0x7f070393;

  public static int dp_70 = 0x7f070394;

  public static int dp_71 = 0x7f070395;

  public static int dp_72 = 0x7f070396;

  public static int dp_73 = 0x7f070397;

  public static int dp_74 = 0x7f070398;

  public static int dp_75 = 0x7f070399;

  public static int dp_76 = 0x7f07039a;

  public static int dp_77 = 0x7f07039b;

  public static int dp_78 = 0x7f07039c;

  public static int dp_79 = 0x7f07039d;

  public static int dp_8 = 0x7f07039e;

  public static int dp_80 = 0x7f07039f;

  public static int dp_81 = 0x7f0703a0;

  public static int dp_82 = 0x7f0703a1;

  public static int dp_83 = 0x7f0703a2;

  public static int dp_84 = 0x7f0703a3;

  public static int dp_85 = 0x7f0703a4;

  public static int dp_86 = 0x7f0703a5;

  public static int dp_87 = 0x7f0703a6;

  public static int dp_88 = 0x7f0703a7;

  public static int dp_89 = 0x7f0703a8;

  /**
   * dp_8_4 falls between dp_89 (0x7f0703a8) and dp_9 (0x7f0703aa), taking 0x7f0703a9. The dp_9
   * block later holds dp_924 and dp_9_4 at its edges.
   */
  public static int dp_8_4 = 0x7f0703a9;

  public static int dp_9 = 0x7f0703aa;

  public static int dp_90 = 0x7f0703ab;

  public static int dp_91 = 0x7f0703ac;

  public static int dp_92 = 0x7f0703ad;

  /**
   * Sorting by character places dp_924 after dp_92 and before dp_93. Its value 0x7f0703ae lies
   * between 0x7f0703ad and 0x7f0703af, even though its suffix is far larger than either
   * neighbour's.
   */
  public static int dp_924 = 0x7f0703ae;

  public static int dp_93 = 0x7f0703af;

  public static int dp_94 = 0x7f0703b0;

  public static int dp_95 = 0x7f0703b1;

  public static int dp_96 = 0x7f0703b2;

  public static int dp_97 = 0x7f0703b3;

  public static int dp_98 = 0x7f0703b4;

  public static int dp_99 = 0x7f0703b5;

  public static int dp_9_4 = 0x7f0703b6;

  /**
   * The word in these names has no effect on the stored int. This field holds 0x7f0703b7, a
   * positive int like every other value here, so a sign test on the value tells nothing about the
   * name. Within the group, character order gives dp_negative_1, dp_negative_10, dp_negative_12,
   * dp_negative_14 and then dp_negative_2.
   */
  public static int dp_negative_1 = 0x7f0703b7;

  public static int dp_negative_10 = 0x7f0703b8;

  public static int dp_negative_12 = 0x7f0703b9;

  public static int dp_negative_14 = 0x7f0703ba;

  public static int dp_negative_2 = 0x7f0703bb;

  public static int dp_negative_20 = 0x7f0703bc;

  public static int dp_negative_22 = 0x7f0703bd;

  public static int dp_negative_23 = 0x7f0703be;

  public static int dp_negative_26 = 0x7f0703bf;

  public static int dp_negative_3 = 0x7f0703c0;

  public static int dp_negative_32 = 0x7f0703c1;

  public static int dp_negative_4 = 0x7f0703c2;

  public static int dp_negative_40 = 0x7f0703c3;

  public static int dp_negative_5 = 0x7f0703c4;

  /**
   * The sequence skips two values here. dp_negative_5 holds 0x7f0703c4 and this field holds
   * 0x7f0703c7, so neither 0x7f0703c5 nor 0x7f0703c6 belongs to any field in this class.
   */
  public static int dp_negative_68 = 0x7f0703c7;

  public static int dp_negative_680 = 0x7f0703c8;

  /**
   * The largest jump in the class comes here. The previous field holds 0x7f0703c8 and this one
   * holds 0x7f0707e2, a difference of 0x41a, which is 1050. That leaves 1049 integers strictly
   * between the two that no field here holds.
   */
  public static int radiusSize = 0x7f0707e2;

  /**
   * This field holds 0x7f0707ed, eleven above radiusSize's 0x7f0707e2, so the ten values from
   * 0x7f0707e3 to 0x7f0707ec are unused here. The next two fields then step up by one each, to
   * 0x7f0707ee and 0x7f0707ef.
   */
  public static int sudoku_function_view_height = 0x7f0707ed;

  public static int sudoku_input_number_height = 0x7f0707ee;

  public static int sudoku_input_number_width = 0x7f0707ef;

  /**
   * The sequence skips again before this field. After 0x7f0707ef it resumes at 0x7f0707f7, leaving
   * the seven values 0x7f0707f0 to 0x7f0707f6 with no field.
   */
  public static int toolbar_height = 0x7f0707f7;

  public static int toolbar_icon_size = 0x7f0707f8;

  /**
   * This is the last field and holds the highest value in the class, 0x7f0707f9, which is
   * 2131167225 in decimal. A field inserted by name order keeps the rising sequence only if its
   * value falls between those of its new neighbours and matches no existing value.
   */
  public static int toolbar_icon_size_24dp = 0x7f0707f9;
}
