/*
 * Serves built-in Sudoku puzzles from fixed string tables, one per GameMode, with no storage
 * involved. questionsOf picks a mode's table. loadQuestion takes an entry by index, or at random,
 * and toBean splits it into cell text and cage text. The bean then gets an id from buildQuestionId
 * and the index as its level. findQuestion goes the other way, reading the index back from the
 * third character of a sent id. getDifficultyId reports a table's size, so a mode's valid indexes
 * run from 0 to that size minus one.
 */
package app.achievement2;

import com.minovex.data.bean.QuestionBean;
import com.minovex.sudoku.GameMode;
import com.minovex.sudoku.GameType;
import com.minovex.sudoku.SudokuType;

import java.util.Random;

/**
 * The default question bank, built in: a few puzzles for each mode, used when the dynamic bank
 * (the encrypted asset) can't be read. Each entry is "question;killerGroup": one letter a cell,
 * upper case a given and lower case a cell to fill ('C' a given 3, 'c' a 3 to find), then the
 * cage id of each cell. Every puzzle has one solution and every cage distinct digits.
 */
public class DefaultQuestionProvider extends QuestionProvider {
    /**
     * Each table here holds three entries. An entry's position in its array is the index that
     * loadQuestion and findQuestion take, and the level that loadQuestion records.
     */
    private static final String[] EASY = {
            "cGibfadhEHFEDgCBIabDaiHeCfGIefgCdAbHGAhEBfIcddBCHAigEFeCGaIhfDbFhbcDgeaIAIdfeBhgc;24,24,24,19,19,27,5,5,31,15,15,24,14,14,14,5,5,31,15,15,32,13,14,9,9,6,6,1,1,13,13,13,9,10,16,16,25,23,0,4,4,21,29,22,16,7,0,0,4,4,21,29,17,2,7,26,26,20,20,12,17,17,2,7,30,28,20,20,18,34,3,11,8,8,28,33,33,3,3,3,11",
            "cIHfgeabDdGEaIbChfaBfhdcgIefeDbAHICgBHgICFedAIcaDeGbFhGDCEFiHABEfBChadgIHAigbdfec;28,12,12,20,17,17,26,4,4,30,12,12,20,17,17,10,22,4,5,5,31,23,32,22,22,22,4,24,19,2,2,2,2,11,0,18,24,19,6,6,27,27,9,0,0,24,19,6,6,21,21,9,1,1,16,15,25,14,14,9,9,1,1,16,15,15,14,14,3,29,8,8,16,16,15,7,7,7,7,8,13",
            "iDahebfcgFEGAcdIhbbchifGEAddFbgIhcEACHiDAEbGFgAEfbCDiHaBDcGIhFeeifBHagdcHGcEDfaBI;27,22,22,22,10,20,20,20,13,27,12,12,12,10,30,14,14,34,27,23,23,8,8,9,14,14,2,27,6,23,0,19,9,16,18,2,1,6,0,0,0,16,16,16,32,1,1,29,11,15,7,21,21,5,28,1,17,11,15,31,4,4,5,33,3,17,17,15,25,25,4,5,3,3,3,17,25,25,24,4,26"
    };

    private static final String[] MEDIUM = {
            "GEChibdFaHibadfEcgafDEGCHibfBaDCEgHiCdhIagbEfiGebfHadcdhfcBAIGEBcigEdfAHeagfHicbD;20,14,14,33,29,25,3,3,3,8,14,22,29,29,18,26,6,3,8,8,22,22,17,18,32,30,23,7,7,7,17,17,17,1,30,23,21,21,21,5,5,5,15,15,15,11,11,34,27,28,31,2,2,15,11,11,10,27,28,19,19,4,24,12,0,10,10,16,9,9,13,13,0,0,0,16,16,9,9,13,13",
            "fbghCDieaECaGfIdbhHIDeabfgCiGbdHEaCfaFhbiCGDEcDeagFHibBeifdhcagghcIeaBFDDaFCbgeHI;15,26,26,28,8,11,2,2,2,38,6,26,39,8,41,41,21,21,38,27,43,1,12,12,21,21,42,17,33,3,3,3,16,16,16,25,17,10,14,14,4,22,22,20,25,32,10,5,19,24,22,7,44,25,32,10,37,19,19,34,7,35,31,29,9,30,30,13,34,23,18,31,40,9,13,13,13,0,36,36,31",
            "AfhiEgbdciDebACGfhgcbdhfeIafHCeDBaGIeighfAcBDbADCgiHEfHGfaiedCBDbIGcHfaecEaFbDihg;21,17,17,9,9,9,30,30,30,26,17,17,6,9,4,23,3,3,26,22,22,27,4,4,14,18,33,26,2,2,28,28,13,15,15,33,2,2,24,28,28,13,20,7,7,1,29,29,34,10,10,8,8,8,36,29,5,11,11,11,35,25,8,16,32,5,0,0,37,35,12,12,16,16,16,0,0,37,19,31,31"
    };

    private static final String[] HARD = {
            "DIbfAhcegFaEgdcHIbGhcBeiafdcdgHIfbAehbACGefDIeFiabdgChbeFicgDhaighDFaEBcACdeHbigf;17,17,9,14,33,33,32,23,31,9,9,9,14,2,2,2,36,3,7,0,14,14,8,29,11,24,3,7,0,0,8,8,8,27,24,24,25,25,0,21,5,22,18,30,24,1,25,5,5,5,22,18,15,20,1,25,34,6,12,12,13,16,35,1,6,6,6,4,4,28,28,19,1,10,26,26,4,37,19,19,19",
            "DCbifhgeaIaEGcbDfHfghdEAbiCHiCebfaGDedahgcFbigBfaidhcEbHgCdEiAFaeIfhGcdbcFDbaieHG;2,1,1,19,9,16,16,5,17,2,1,0,31,9,15,5,5,17,12,1,0,0,20,20,20,5,17,12,12,13,13,26,10,29,22,22,30,12,18,13,13,10,28,28,22,18,18,18,14,14,33,33,23,6,36,34,8,14,14,4,25,7,24,3,3,8,21,32,11,11,7,7,3,3,8,21,27,11,11,7,35",
            "GicfDhbaeBFdaecIhgEahbIgDfCageHBdCIfhDigCFebAcBfeAiGDHdhgIfEacbieAchbfgdFcbDgahEi;35,34,39,39,37,27,33,26,4,19,7,32,32,21,18,5,38,4,29,7,7,32,21,18,5,4,4,29,24,43,11,21,13,5,30,23,0,42,12,17,17,25,16,16,40,0,31,15,15,17,17,16,36,9,1,31,3,14,22,41,6,6,9,1,1,20,14,22,28,8,6,9,10,10,2,2,28,28,8,6,9"
    };

    private static final String[] EXPERT = {
            "eFaIcHdgBhdcEbgfAibIgfAdhceiabheCgfdChdgfbeiAFgeDiabHcgEHadicbFAcfbGeIdhDbiChFaeG;27,5,29,1,35,0,17,23,12,5,5,1,1,1,0,26,8,31,20,20,20,7,7,7,26,15,15,32,32,9,9,7,10,10,15,25,18,18,9,9,16,10,10,15,11,18,18,34,3,13,13,13,4,11,6,6,19,3,14,14,13,4,11,24,2,19,3,14,14,28,4,22,24,33,19,30,21,28,28,4,22",
            "fDhicgEabacgBediFheIbhfAcgdDgfEIhabcBhedaCGiFIAcgbFdHeGedahBfCicbiFgehdahfacDIBeg;0,20,7,18,24,24,31,31,31,20,20,7,18,24,24,13,13,13,14,14,6,33,21,21,34,3,11,14,6,6,8,21,36,3,3,3,9,17,12,12,12,25,37,26,26,9,32,5,29,1,25,23,15,19,9,9,4,1,1,23,23,10,35,30,16,16,22,28,28,10,10,10,30,30,30,2,2,2,2,27,27",
            "AdbhFgIechiEdaCbgFcgfiebDhaeHdgCAfibIfGbhDacEBcafieGdhgeiabHcfdDAcegFHBifbhCdieAG;16,30,30,2,2,11,34,4,22,0,7,7,2,2,32,22,22,22,7,7,17,3,3,25,25,23,33,6,6,17,3,5,5,23,23,33,24,24,13,26,5,9,9,9,9,20,24,13,13,21,28,28,27,14,20,20,13,31,19,28,12,27,29,18,18,1,19,19,19,15,15,15,18,18,1,8,8,8,8,15,10"
    };

    private static final String[] EXTREME = {
            "BaDFicEghCfigHedAbgehdbaifcAgeidhcbfhcfaEBGdIDiBcGfheaedaHfiBcgfHGbcdaIEibceaGFhd;23,9,9,9,13,24,24,6,6,10,10,3,3,15,15,24,0,31,26,26,18,3,15,7,7,7,35,17,28,18,29,15,22,30,30,30,17,17,25,29,4,4,1,1,32,27,25,25,14,14,34,19,5,5,27,11,11,20,14,19,19,5,5,33,16,20,20,2,2,8,8,8,16,16,16,21,21,21,8,12,12",
            "HIbacFeGdfgdeBHciacEagiDhbfadebgCIfHgchIfedABibFhdagcebhCFegaDiDAichbfegEfgdAIBhc;10,10,16,16,16,8,8,3,3,10,10,16,6,6,6,11,11,22,25,20,20,4,7,15,15,11,22,18,18,4,4,7,7,15,13,34,18,32,36,23,19,2,5,13,34,35,33,36,17,9,5,5,28,0,31,33,33,17,9,9,21,21,0,31,31,33,17,9,27,14,14,12,26,26,30,29,1,1,1,24,24",
            "bdCgfiHAeGHfaebCdiEaidhCfgbAcdiGFebhHIGbaEdcffbehcdgIacGaeBhifDifhcDAbEgdeBfIgahc;18,30,1,1,19,33,25,4,4,16,1,1,19,19,19,21,21,4,16,16,7,7,32,23,23,0,4,20,20,20,34,27,15,9,0,10,2,2,8,26,11,35,12,0,5,28,13,26,26,11,11,12,24,24,28,13,17,17,11,6,6,24,24,22,17,17,14,14,14,6,3,3,22,22,31,31,14,29,6,3,3"
    };

    /**
     * The table for GameMode.SIX. Its entries are shorter than the other tables', and toBean
     * copies them as they are, with no check of length against the SudokuType passed in.
     */
    private static final String[] SIX = {
            "ADCfbEfBeCaDcafdebBedaCfdcbEFAEFabdc;8,19,11,11,2,2,7,7,7,18,13,17,0,7,12,12,3,17,0,14,15,12,3,5,9,14,10,4,6,5,16,20,1,6,6,6",
            "cDaFeBBfeaCdeadCBFfbCedAAEbdfCdcfBae;14,11,11,11,1,10,14,9,11,5,5,10,6,6,13,13,5,5,12,4,16,2,2,7,12,4,15,17,3,3,4,4,0,0,8,8",
            "CAFEDbeBdfCadcEbaFBFadecfdCaBeaebcfD;18,14,15,4,13,11,14,14,4,4,0,0,2,14,7,17,8,6,5,10,7,12,1,1,16,16,7,12,9,9,16,19,3,12,9,9"
    };

    /**
     * The table for GameMode.SIXTEEN. Its cage ids run past 99, so one cage id can take three
     * digits in the comma list.
     */
    private static final String[] SIXTEEN = {
            "gKAfpeCDHOmnbjLIPnDloJBicEfgaMkhcmBoKhaFLJPINgdEjHeimLGNkBDApCfOaioNjkMcFHEBdPgLhCFBAPdLmgnkOiEjkJgenbihpDOLmAcfLdmPeGFOaIcjkNHbDEhkfNLAIpJCgObMMOcGBdHpnKlEIfJANFijgoEMbahdclpkbPlAICKjoFgMEhNdfApMDiNgeLKHjBOCOlNdcajKGmBfhEIpegKhlmOBJCIpFDAnIBjchfpeDNaolKmg;67,19,19,19,88,69,69,69,47,36,73,63,63,63,85,85,83,11,65,15,88,69,0,47,47,36,61,37,37,68,68,68,11,11,65,65,82,82,0,0,47,36,36,37,93,78,78,79,48,48,112,65,82,25,0,108,34,34,14,14,93,104,78,79,48,89,89,96,109,25,98,27,27,64,80,80,52,52,107,54,32,32,89,89,26,25,98,98,27,45,45,45,52,52,29,54,32,32,111,102,20,33,33,98,105,60,90,90,92,5,43,43,50,23,23,23,20,2,70,100,55,60,18,10,10,5,62,43,40,41,41,23,53,57,56,56,76,76,18,7,10,5,84,1,86,86,95,53,53,57,57,49,49,49,7,7,7,84,84,1,106,13,22,38,38,16,51,51,17,81,81,71,71,71,66,35,13,13,72,72,38,8,110,31,17,17,81,87,46,66,66,35,99,13,72,39,39,8,8,31,113,113,58,58,42,42,42,35,99,114,6,24,24,24,21,21,21,21,58,58,103,42,97,75,4,114,6,6,3,24,12,12,30,30,30,91,94,28,101,44,4,4,6,3,3,3,59,12,74,30,9,91,91,77,77,44",
            "CHGiedJnoFAlKPBMndEkFAGlhBMPjiCofOaPCmhBgjikdLENljbMOKipDNeCfaHghcfEJNPoMIkGADLbBgodKHmelPNaCfJIaIKNBflCjEdopMGhmpjlGiADbhcfNoKeGedOABfiPKHnLjmCkfLapGNHcmjEibodincJMLOKFdgbehappMhBDEcjaOLiGNfKDbmgHckANlPjoEIFoKnciJbMEaFdHGpleAIhlpDfKgomBcNJJlPFNoEGIcBhMKdA;69,9,9,9,0,0,0,95,39,39,39,13,72,23,23,75,69,69,8,116,91,102,0,22,22,25,39,13,23,23,109,57,8,8,8,4,4,43,41,56,25,25,54,105,81,14,14,57,115,84,58,37,37,43,11,112,49,54,54,34,14,14,57,57,60,63,58,65,110,110,11,107,49,96,54,16,16,16,47,47,73,94,62,65,65,6,11,11,49,38,44,44,16,10,99,45,73,94,86,86,6,6,78,52,52,52,61,44,10,10,36,111,108,31,92,86,30,30,29,5,5,103,61,61,2,2,2,2,21,31,35,86,50,50,74,74,5,103,20,20,33,101,55,55,46,31,35,48,87,87,32,53,53,53,12,20,33,33,88,114,46,46,15,48,51,28,32,71,71,12,12,20,33,106,106,114,18,15,15,100,51,28,28,40,3,3,12,89,76,79,79,59,93,15,90,90,90,7,7,1,1,1,83,68,76,79,59,59,93,97,64,85,85,7,7,1,27,27,27,68,26,26,82,82,104,64,64,70,70,24,24,24,24,67,98,26,26,113,82,19,104,64,17,17,17,17,80,80,80,67,67,66,66,66,42,77",
            "fCHjpgkeAoDImlBnBKodMINlhcEjGaFpEPAicHFbnlgMOjkdlngMoaDJPBKFIcehkejLhFbMIPoAcNDGCiPNjDaglKFBEhmOOGDaIKlncHmeJbPFhfMbeocPGnjdkIlaGOBcnEJKfAPLdmHiDJfhamPibecgLOnKnaLkDbghjMIoFPceIMepFlOCkdhNBGajplNGKciOeFBhADJMAbIELJmfDGNphkocMDCfGpHaOJLKNeiBJhkObnEdmiaCpFgL;3,56,56,90,14,63,59,59,29,29,75,39,39,32,60,51,105,8,69,53,53,59,59,91,81,55,55,27,39,32,60,51,8,8,69,53,53,109,67,91,91,19,55,27,27,61,51,51,88,69,69,77,77,62,78,13,93,93,41,27,61,61,36,36,88,97,23,23,45,62,78,13,111,25,41,41,112,50,48,48,97,97,97,113,107,24,24,13,13,25,70,41,6,6,20,48,49,49,16,64,64,100,24,24,68,68,5,5,5,65,65,65,49,49,16,114,74,71,71,103,103,7,7,5,92,47,47,65,17,17,89,89,74,106,106,21,103,7,34,34,34,83,99,42,94,17,28,89,58,58,87,21,101,101,101,34,37,15,15,42,94,17,98,98,98,58,1,1,1,101,44,76,37,82,42,42,57,57,57,54,11,79,79,86,73,73,44,37,37,82,82,66,57,96,54,54,54,33,79,46,95,95,43,102,9,9,9,66,30,96,80,80,108,0,110,46,95,40,72,72,9,104,104,66,30,26,84,84,0,0,0,4,95,85,72,18,35,10,31,38,30,52,84,22,22,4,4,4,2,85,12,18,18,10,38,38"
    };

    /**
     * Used only by loadQuestion, for an out-of-range index; that method is synchronized on this
     * provider.
     */
    private final Random random = new Random();

    /**
     * Returns the shared static array itself, not a copy, so callers must not write into it. Any
     * mode without a case gets a new empty array.
     */
    private static String[] questionsOf(GameMode mode) {
        switch (mode) {
            case EASY:
                return EASY;
            case MEDIUM:
                return MEDIUM;
            case HARD:
                return HARD;
            case EXPERT:
                return EXPERT;
            case EXTREME:
                return EXTREME;
            case SIX:
                return SIX;
            case SIXTEEN:
                return SIXTEEN;
            // An empty array makes getDifficultyId report 0 and loadQuestion return null, and
            // every index then fails findQuestion's range check.
            default:
                return new String[0];
        }
    }

    /**
     * Counts the built-in puzzles for the mode: 3 for each listed mode and 0 for others. gameType
     * does not change the answer.
     */
    @Override
    public int getDifficultyId(GameMode gameMode, GameType gameType) {
        return questionsOf(gameMode).length;
    }

    /**
     * The question at index, or a random one of the mode when index is out of range. The id (only
     * for normal games) is the mode's value, a random digit and the index.
     */
    @Override
    public synchronized QuestionBean loadQuestion(GameMode mode, GameType gameType, SudokuType type, int index, int maxCount) {
        String[] questions = questionsOf(mode);
        // A mode with no table returns null rather than drawing from nothing, since nextInt(0)
        // would throw IllegalArgumentException.
        if (questions.length == 0) {
            return null;
        }
        // A negative index, or one at or past the table's end, is replaced. For EASY, an index of
        // 5 or -1 becomes a uniform draw of 0, 1 or 2.
        if (index < 0 || index >= questions.length) {
            index = random.nextInt(questions.length);
        }
        // A fresh bean is built on each call, so a caller's changes to it don't reach the table.
        QuestionBean bean = toBean(mode, type, questions[index]);
        // buildQuestionId gets the index actually used, after any random replacement, so
        // findQuestion can read the same puzzle back from this id.
        bean.setId(buildQuestionId(type, mode, gameType, String.valueOf(index), 1));
        // The level is the table index, 0 to 2 for these tables.
        bean.setLevel(index);
        return bean;
    }

    /**
     * Rebuilds a puzzle from an id in loadQuestion's layout. A null id, or one not exactly three
     * characters long, yields null.
     */
    @Override
    public synchronized QuestionBean findQuestion(GameMode mode, GameType gameType, SudokuType type, String sentQuestionId) {
        String[] questions = questionsOf(mode);
        if (sentQuestionId == null || sentQuestionId.length() != 3) {
            return null;
        }
        // Character.digit gives -1 for a non-digit, which the next check rejects. Only one digit
        // is read, so only indexes 0 to 9 can be named. Example: an id ending in '2' under EASY
        // gives the third EASY entry.
        int index = Character.digit(sentQuestionId.charAt(2), 10);
        if (index < 0 || index >= questions.length) {
            return null;
        }
        QuestionBean bean = toBean(mode, type, questions[index]);
        // The sent id is kept verbatim; unlike loadQuestion, no level is set here.
        bean.setId(sentQuestionId);
        return bean;
    }

    /**
     * Splits an entry at ';' into the cell string and the cage-id string. An entry without ';'
     * leaves parts with one element and throws ArrayIndexOutOfBoundsException at parts[1], so each
     * entry must keep its separator.
     */
    private static QuestionBean toBean(GameMode mode, SudokuType type, String entry) {
        String[] parts = entry.split(";");
        QuestionBean bean = new QuestionBean();
        bean.setGameMode(mode);
        // The SudokuType comes from the caller, not from the mode.
        bean.setSudokuType(type);
        bean.setQuestion(parts[0]);
        bean.setKillerGroup(parts[1]);
        // Every built-in puzzle gets layer -1.
        bean.setLayer(-1);
        return bean;
    }
}
