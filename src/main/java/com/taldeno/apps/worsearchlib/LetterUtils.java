/*
 * Builds letter grids for a word search game from a themed word list. The constructor picks the
 * list from a theme name and a language code. getBoardSearch then draws distinct short words from
 * that list, records each one as a one-word entry in wordsAvailable, and has WordSearchFactory lay
 * the words out at the chosen level. It then fills the grid's blank cells with random letters.
 * getWordsAvailable, getWordsAvailableRandom and getNumTotalWordToSearch read the entries left by
 * the latest getBoardSearch call, so before the first call they give empty lists or zero. Every
 * random choice of word, entry order and filler letter goes through the one shared MathUtils
 * instance.
 */
package com.taldeno.apps.worsearchlib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

/**
 * The class's own code assigns words only while the constructor runs, so one instance keeps one
 * theme and language; a different theme needs a new instance.
 */
public class LetterUtils {
    int minLengthWords = 3;
    int maxLengthWords = 5;
    String typeGame = "";
    String typeLanguage = "";
    /**
     * Matched in getBoardSearch against the WordSearch level constants.
     */
    int typeDifficult = 0;
    /**
     * Shared by getRandomLetter, getNumRandomWords and getWordsAvailableRandom.
     */
    MathUtils mathUtils = new MathUtils();
    /**
     * Every branch of the constructor reaches an initData method, and each of those assigns this
     * field in both of its branches, so it is non-null once construction ends. In this class it is
     * read only through getWordsClone.
     */
    ArrayList<String> words = null;
    /**
     * Each entry is a one-word list. Every getBoardSearch call starts it again with its own words.
     */
    ArrayList<ArrayList<String>> wordsAvailable = new ArrayList<>();
    /**
     * Filled only by getWordsAvailableRandom, which starts it again on every call.
     */
    ArrayList<ArrayList<String>> wordsAvailableRandom = new ArrayList<>();

    /**
     * typeGame is compared with exact, case-sensitive equals, so "Food" matches no branch; a null
     * typeGame throws NullPointerException at the first comparison.
     */
    public LetterUtils(String typeGame, int typeDifficult, String typeLanguage) {
        this.typeGame = typeGame;
        this.typeDifficult = typeDifficult;
        this.typeLanguage = typeLanguage;

        if (typeGame.equals("animals")) {
            initDataAnimals(typeLanguage);
        } else if (this.typeGame.equals("food")) {
            initDataFood(typeLanguage);
        } else if (this.typeGame.equals("music")) {
            initDataMusic(typeLanguage);
        } else if (this.typeGame.equals("plants")) {
            initDataPlants(typeLanguage);
        } else if (this.typeGame.equals("motor")) {
            initDataMotor(typeLanguage);
        } else if (this.typeGame.equals("computing")) {
            initDataComputing(typeLanguage);
        } else if (this.typeGame.equals("colors")) {
            initDataColors(typeLanguage);
        } else if (this.typeGame.equals("football")) {
            initDataFootball(typeLanguage);
        } else if (this.typeGame.equals("objects")) {
            initDataObjects(typeLanguage);
        } else if (this.typeGame.equals("names")) {
            initDataNames(typeLanguage);
        } else if (this.typeGame.equals("countries")) {
            initDataWordsCountries(typeLanguage);
        } else if (this.typeGame.equals("cities")) {
            initDataWordsCities(typeLanguage);
        } else if (this.typeGame.equals("clothing")) {
            initDataWordsClothing(typeLanguage);
        } else if (this.typeGame.equals("money")) {
            initDataWordsMoney(typeLanguage);
        } else if (this.typeGame.equals("body")) {
            initDataWordsBody(typeLanguage);
        } else if (this.typeGame.equals("languages")) {
            initDataWordsLanguages(typeLanguage);
        } else if (this.typeGame.equals("cycling")) {
            initDataWordsCycling(typeLanguage);
        } else if (this.typeGame.equals("photography")) {
            initDataWordsPhotography(typeLanguage);
        } else {
            // Any theme name not listed above loads the animal list rather than failing.
            initDataAnimals(typeLanguage);
        }
    }


    /**
     * Here and in every initData method below, only the exact code "EN" selects the first list.
     * Any other code, including lower-case "en", gets the second list, whose words are Spanish. A
     * null code throws NullPointerException at equals.
     */
    private void initDataAnimals(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            words = new ArrayList<String>(Arrays.asList("DOG", "CAT", "COW", "SHEEP", "DUCK", "HEN", "HORSE", "PIG", "GOAT", "LLAMA", "SNAIL", "MOUSE", "DEER", "MOOSE", "KOALA", "LYNX", "MOLE", "SNAKE", "BAT", "TIGER", "EAGLE", "BEE", "ANT", "FLY", "MOTH", "WASP", "BEAR", "FOX", "SEAL", "ORCA", "OWL", "DOVE", "CROW", "ROBIN", "FROG", "WHALE", "CRAB","CLAM", "FISH", "SHARK", "SQUID", "SWAN", "LION", "SLUG", "EEL", "CAMEL", "HYENA", "ZEBRA", "BULL"));
        } else {
            // Words with Ñ, such as those in the food, objects and body lists, can be placed on
            // the board, but the filler letters come from A to Z only.
            words = new ArrayList<String>(Arrays.asList("PERRO", "GATO", "VACA", "OVEJA", "PATO", "CERDO", "CABRA", "LLAMA", "RATA", "ALCE", "COALA", "LINCE", "TOPO", "TIGRE", "ABEJA", "MOSCA", "OSO", "ZORRO", "FOCA", "ORCA", "BUHO", "RANA", "PEZ", "SEPIA", "CISNE", "LEON", "HIENA", "CEBRA", "TORO"));

        }
    }

    private void initDataFood(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            // Every word here is five letters or shorter, so the length check in getNumRandomWords
            // never drops one of them.
            words = new ArrayList<String>(Arrays.asList("SALAD", "BREAD", "STEAK", "TUNA", "FISH", "RICE", "PIZZA", "EGG", "APPLE", "GRAPE", "MILK", "CANDY", "PIE", "CAKE", "SPICY", "SWEET", "SOUR", "LUNCH", "MEAL", "WATER", "MELON", "KIWI", "PEAR","COCO", "LIME", "NUT", "SOUP", "HAM", "RIBS", "VEAL", "CIDER", "TEA"));
        } else {
            words = new ArrayList<String>(Arrays.asList("PAN", "CARNE", "ATUN", "ARROZ", "PIZZA", "HUEVO", "PERA", "UVA", "LECHE", "DULCE", "TARTA", "DULCE", "AGRIO", "PIÑA", "MIEL","AGUA","MELON", "KIWI", "COCO", "LIMA", "AJO", "NUEZ", "QUESO", "SOPA", "SIDRA"));
        }
    }

    private void initDataMusic(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            words = new ArrayList<String>( Arrays.asList("HARP", "BASS", "BANJO", "DRUM", "BONGO", "CAJON", "BELL", "CHIME", "CONGA", "FLUTE", "GONG", "LUTE", "LYRE", "OBOE", "TUBA", "VIOLA", "BATON", "BUGLE", "CELLO", "ORGAN"));
        } else {
           words = new ArrayList<String>( Arrays.asList("ARPA", "BAJO", "BANJO", "BOMBO", "BONGO", "CAJON", "CONGA", "DULCE", "GAITA", "GONG", "LAUD", "LIRA", "OBOE", "TUBA", "VIOLA"));
        }
    }

    private void initDataPlants(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            words = new ArrayList<String>( Arrays.asList("FIR", "HOLLY", "ALDER", "ALMEZ", "AMATE", "CORAL", "MINT", "MAPLE", "ARECA", "BOLDO", "KHAKI", "CEDAR", "CEIBA", "CHOPO", "COCO", "LIME", "OLIVE", "HAYA", "KOA", "MELIA", "PINE", "OAK", "ROSE", "LILY", "LINEN"));
        } else {
            words = new ArrayList<String>(Arrays.asList("ABETO", "ACEBO", "ALAMO", "ALISO", "ALMEZ", "AMATE", "CORAL", "MENTA", "ARCE", "ARECA", "BOLDO", "CAQUI", "CARPE", "CEDRO", "CEIBA", "CHOPO","COCO", "LIMA", "OLIVO", "HAYA","KOA","MELIA", "NOGAL", "PINO", "ROBLE", "ROSA", "LIRIO", "LINO"));
        }
    }

    private void initDataMotor(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            // Two-letter words such as "KM" pass getNumRandomWords, whose filter checks only an
            // upper length limit.
            words = new ArrayList<String>( Arrays.asList("MOTOR", "AUTO", "CROSS", "SPEED", "RACE", "DRIFT", "KART", "RALLY", "QUAD", "TRIAL", "BUS", "DRIVE", "AIR", "BAGS", "BIKE", "GAS", "WHEEL", "BRAKE", "KEY", "HOOD", "OIL", "CAR", "GLASS", "SEAT", "BELT", "RADIO", "COLOR", "NUT", "KM"));
        } else {
           words = new ArrayList<String>( Arrays.asList("RUEDA", "CAPO", "FRENO", "LLAVE", "AIRE", "TRIAL", "QUAD", "BUS","MOTOR", "COCHE", "DRIFT", "KART", "RALLY", "MOTO", "GAS", "LUZ", "RADIO", "COLOR", "FRENA", "KM"));
        }
    }

    private void initDataComputing(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            words = new ArrayList<String>( Arrays.asList("BLOG", "BYTE", "CHAT", "VIRUS", "CHIP", "FILE", "DATA", "BAR", "BIT", "BUS", "CACHE", "WIRE", "CHIP", "SIZE", "PASS", "EMAIL", "DEBUG", "UP", "DOWN", "DISK", "COM", "ENTER", "LINK", "ERROR", "FORUM", "FONT","ICON", "LED", "LASER", "MENU", "NODE", "PIXEL", "MOUSE", "RED", "SLOT", "SPAM", "WEB", "WIFI"));
        } else {
          words = new ArrayList<String>(Arrays.asList("BLOG", "BYTE", "CHAT", "CHIP", "VIRUS", "DATA", "BARRA", "BIT", "BUS", "CACHE", "CABLE", "CHIP", "EMAIL", "DISCO", "COM", "INTRO", "ERROR", "FORO", "ICONO", "LED", "LASER", "MENU", "NODO", "PIXEL", "RATON", "RED", "SPAM", "WEB", "WIFI"));
        }
    }

    private void initDataColors(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            words = new ArrayList<String>( Arrays.asList("BLACK", "BLUE", "BROWN", "GRAY", "GREEN", "PINK", "RED", "WHITE", "CYAN", "BEIGE", "ROSE", "OLIVE", "LILAC", "TEAL", "PEACH", "DARK", "LIGHT"));
        } else {
            words = new ArrayList<String>( Arrays.asList("NEGRO", "AZUL", "GRIS", "VERDE", "ROSA", "ROJO", "CYAN", "BEIGE", "OLIVA", "LILA", "TEAL", "CLARO"));
        }
    }

    private void initDataFootball(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            words = new ArrayList<String>( Arrays.asList("FANS", "AREA", "GOAL", "BALL", "BENCH", "CRASH", "FALL", "SHIRT", "WIN", "PITCH", "GRASS", "CLUB", "CUP", "TIE", "COACH", "TIME", "FAULT", "GAME", "PLAY", "HAND", "SOCK", "LEG", "PANTS", "PASS", "POST", "STUD", "CARD", "RED", "SHOT", "FREE", "RUN", "TRY","LOSE"));
        } else {
            words = new ArrayList<String>(Arrays.asList("FANS", "AREA", "GOL", "BOLA", "BANDA", "GOLPE", "CAIDA", "GANAR", "CLUB", "COPA", "FALTA", "JUEGO", "JUGAR", "MANO", "MEDIA", "PASE", "POSTE", "TACO", "ROJA", "TIRO", "LIBRE", "CORRE"));
        }
    }

    private void initDataObjects(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            // "BOOK" appears twice, so the usable pool for getNumRandomWords is one entry smaller
            // than the list.
            words = new ArrayList<String>(Arrays.asList( "ALBUM", "ARC", "SAND", "BOOK", "BAG", "TAPE", "NAIL", "BOX", "DICE", "STAR", "BALL", "CAP", "BATH", "YARN", "JUG", "WOOL", "TIN", "KEY", "NUT", "POT", "RADIO", "WATCH", "BOOK", "SALT", "HAT", "SHOE", "TV", "TUBE", "MOON", "CDROM", "GLASS"));
        } else {
            words = new ArrayList<String>( Arrays.asList("ANCLA",  "ALBUM", "ARCO", "ARENA", "LIBRO", "BOLSA", "BUZON", "CINTA", "CLAVO", "CAJA", "DADO", "GLOBO", "GORRA", "BAÑO", "HILO", "JARRA", "LANA", "LATA", "LLAVE", "NUEZ", "OLLA", "RADIO", "RELOJ", "LIBRO", "SAL", "VELA", "TELE", "TUBO", "LUNA", "CDROM"));
        }
    }

    private void initDataNames(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            words = new ArrayList<String>(Arrays.asList( "HARRY", "JACK", "LILY", "AVA", "MIA", "ISLA", "EVIE", "RUBY", "NOAH", "MAX", "ELLA", "LEO", "LOLA", "EVA", "LUCY", "JAKE", "ERIN", "MOLLY", "RYAN", "SOFIA", "THEO","LUKE","LEXI","TOBY","EMMA","LIAM","MAYA","BELLA","LUCA","AMY","KAI","ALEX","ESME","ANNA"));
        } else {
            words = new ArrayList<String>( Arrays.asList("JUAN", "JOSE", "LUIS", "MARIA", "TONI", "JESUS", "ANGEL", "JORGE", "MIGUE", "JAVI", "RAUL", "DAVID", "FINA", "MARCO", "ROSA", "MARIO", "MARTA", "OSCAR", "RAMON", "PABLO", "RUBEN", "JAIME", "DIEGO", "LUCIA", "ANA"));
        }
    }

    private void initDataWordsCountries(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            words = new ArrayList<String>(Arrays.asList("BENIN", "CHAD", "CHILE", "CHINA", "CUBA", "EGYPT", "FIJI", "GABON", "GHANA", "HAITI", "INDIA", "IRAN", "IRAQ", "ITALY", "JAPAN", "KENYA", "LAOS", "LIBYA", "MALI", "MALTA", "NAURU", "NEPAL", "NIGER", "OMAN", "PERU", "QATAR", "SAMOA","SPAIN", "SUDAN", "SYRIA", "TOGO", "TONGA","YEMEN"));
        } else {
            words = new ArrayList<String>( Arrays.asList("BENIN", "BUTAN", "CATAR", "CHAD", "CHILE", "CHINA", "CUBA", "FIYI", "GABON", "GHANA", "HAITI", "INDIA", "IRAK", "IRAN", "JAPON", "KENIA", "LAOS", "LIBIA", "MALI", "MALTA", "NAURU", "NEPAL", "NIGER", "OMAN", "PERU", "RUSIA", "SAMOA", "SIRIA", "SUDAN","SUIZA","TOGO", "TONGA", "TUNEZ", "YEMEN"));
        }
    }

    private void initDataWordsCities(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            words = new ArrayList<String>(Arrays.asList("TOKYO", "PARIS", "MILAN", "BUSAN", "DELHI", "MIAMI", "WUHAN", "WUXI", "LIMA", "ROME", "JINAN", "PERTH", "TAMPA", "XIAN", "HEFEI", "CAIRO", "ZIBO", "LILLE", "LYON", "PUNE", "DUBAI", "BURSA", "IZMIR", "TURIN", "OSLO", "SURAT", "DAEGU", "MACAU", "OMAHA", "TULSA", "NICE", "LINZ"));
        } else {
            words = new ArrayList<String>( Arrays.asList("TOKIO", "SEUL", "PARIS", "MOSCU", "PEKIN", "MILAN", "BUSAN", "DELHI", "MIAMI", "WUXI", "VIENA", "LIMA", "RIAD", "ROMA", "YEDA", "JINAN", "PERTH", "TAMPA", "HEFEI", "ZIBO", "LILLE", "LYON", "DUBAI", "BURSA", "TURIN", "OSLO", "MACAO", "TULSA", "NIZA", "LINZ"));
        }
    }

    private void initDataWordsClothing(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            words = new ArrayList<String>(Arrays.asList("SHIRT", "COAT", "JEANS", "SOCKS", "VEST", "SHOE", "BOOT", "SKIRT", "DRESS", "HEELS", "BRA", "SUIT", "TIE", "HAT", "SCARF", "BAG", "BELT", "PURSE", "RING", "WATCH", "CAPE", "CAP", "WOOL", "POLO", "CLOG"));
        } else {
            words = new ArrayList<String>( Arrays.asList("BOTAS", "TRAJE", "FALDA", "BLUSA", "BRAGA", "MEDIA", "GORRO", "GAFAS", "GORRA", "RELOJ", "CHAL", "BATIN", "CAPA", "FRAC", "POLO", "ZUECO", "LANA"));
        }
    }

    private void initDataWordsMoney(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            words = new ArrayList<String>(Arrays.asList("EURO", "LEK", "POUND", "DINAR", "PESO", "DRAM", "MANAT", "RUBLE", "PULA", "REAL", "FRANC", "YUAN", "COLON", "KUNA", "KRONE", "LARI", "YEN", "LIRA", "RAND", "BAHT"));
        } else {
            words = new ArrayList<String>( Arrays.asList("EURO", "RUSO", "LIBRA", "DOLAR", "RIYAL", "DINAR", "PESO", "MANAT", "RUBLO", "KYAT", "PULA", "REAL", "LEV", "RUPIA", "LARI", "CEDI", "RIAL", "YEN", "SOL", "YUAN"));
        }
    }

    private void initDataWordsBody(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            words = new ArrayList<String>(Arrays.asList("HEAD", "MOUTH", "EYES", "BODY", "LEGS", "CHEST", "ELBOW", "KNEE", "TOES", "FOOT", "FEET", "LEG", "THIGH", "HAND", "ARM", "NECK", "EAR", "CHIN", "HEEL", "ANKLE", "PALM", "WRIST", "TOOTH", "NOSE", "HAIR", "FACE", "SHIN", "BELLY", "HEART"));
        } else {
            words = new ArrayList<String>( Arrays.asList("BOCA", "OJOS", "PECHO", "CODO", "DEDO", "PIE", "MUSLO", "MANO", "BRAZO", "OREJA", "NARIZ", "PELO", "CARA", "UÑA", "PECAS", "IRIS", "CEJA", "NALGA"));
        }
    }

    private void initDataWordsLanguages(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            words = new ArrayList<String>( Arrays.asList("HINDI", "TAMIL", "URDU", "HAUSA", "ODIA", "SUNDA", "IGBO", "DUTCH", "THAI", "KHMER", "MALAY", "GREEK","ZULU", "RUNDI", "CZECH", "AARI", "ABAZA", "AMO", "ARIN", "BAGA", "BATAK", "CHAM", "CREE", "GALLO", "HOPI", "LURI", "RUNIC"));
        } else {
            words = new ArrayList<String>( Arrays.asList("HINDI", "TAMIL", "URDU", "HAUSA", "SUECO", "CORA", "CORSO", "DALY", "FALA", "GALES", "JEMER","KAIWA", "KAREN", "LETON", "MAORI", "MARI", "MAYA", "AARI", "MAYO", "PAEZ", "PERSA", "RUSO", "SARDO", "VENDA", "ZULU"));
        }
    }

    private void initDataWordsCycling(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            words = new ArrayList<String>( Arrays.asList("WATER", "DRUM", "ROD", "BMX", "BONUS", "ROAD", "EASEL", "CHAIN", "DECK", "CURVE", "STAGE", "BRAKE","GROUP", "GOAL", "BIKE", "TIRE", "PEDAL", "WHEEL", "ROUTE", "SPEED", "AXIS"));
        } else {
            words = new ArrayList<String>( Arrays.asList("AGUA", "BIELA", "BMX", "BUJE", "CURVA", "ETAPA", "FONDO", "FRENO", "META", "BICI", "PEDAL", "PISTA", "RITMO", "RUEDA", "RUTA", "RADIO", "EJE", "CASCO", "GAFAS", "PLATO"));
        }
    }

    private void initDataWordsPhotography(String typeLanguage) {
        if (typeLanguage.equals("EN")) {
            words = new ArrayList<String>( Arrays.asList("ALBUM", "ANGLE", "GLOW", "REEL", "COPY", "BLUR", "SLIDE", "FOCUS", "FILM", "FLASH", "FRAME", "GRAIN", "IMAGE", "LAMP", "LENS", "LIGHT", "MACRO", "PIXEL", "FLAT", "DEPTH", "BURST", "RANGE", "NOISE", "TONE", "SPEED", "MACRO", "ISO", "SCENE"));
        } else {
            words = new ArrayList<String>(Arrays.asList("ALBUM", "COPIA", "FILM", "FLASH", "FOCO", "FONDO", "GRANO", "LENTE", "LUZ", "MACRO", "PIXEL", "PLANO", "RANGO", "RUIDO", "TONO", "VISOR", "ZOOM", "ISO"));
        }
    }

    /**
     * Counts the entries collected by the last getBoardSearch call, not the size of the theme list.
     */
    public int getNumTotalWordToSearch() {
        return wordsAvailable.size();
    }

    /**
     * ArrayList.clone gives a shallow copy: a new list holding the same String objects.
     * getNumRandomWords can therefore remove entries from it without shrinking words.
     */
    ArrayList<String> getWordsClone() {
        return (ArrayList<String>) words.clone();
    }

    /**
     * Also shallow: the outer list is new, but each inner one-word list is the same object held in
     * wordsAvailable.
     */
    public ArrayList<ArrayList<String>> getWordsAvailable() {
        return (ArrayList<ArrayList<String>>) wordsAvailable.clone();
    }

    /**
     * Produces a random ordering of the latest entries by repeatedly moving a randomly chosen
     * entry from a copy into wordsAvailableRandom.
     */
    public ArrayList<ArrayList<String>> getWordsAvailableRandom() {

        // The copy is consumed here, so the order of wordsAvailable itself never changes.
        ArrayList<ArrayList<String>> tmp = getWordsAvailable();
        wordsAvailableRandom.clear();

        // Each pass moves exactly one entry, so the loop runs once per entry. For example, with
        // [A],[B],[C], a draw of 1 takes [B], leaving [A],[C]; a draw of 0 takes [A]; then [C]
        // remains, giving [B],[A],[C].
        while (tmp.size() != 0) {
            // rnd is used as an index into tmp, so getRandomNumber must return a value from 0 to
            // tmp.size() - 1.
            int rnd = mathUtils.getRandomNumber(tmp.size());

            wordsAvailableRandom.add(tmp.get(rnd));
            tmp.remove(rnd);
        }

        // Returns the field itself, not a copy. The next call clears and refills this same list,
        // so a caller holding an earlier result will see it change.
        return wordsAvailableRandom;
    }

    /**
     * Wraps the word in its own one-element list, which gives wordsAvailable its list-of-lists
     * shape.
     */
    private void addWordToAvailables(String word) {
        ArrayList<String> tmp = new ArrayList<>();
        tmp.add(word);
        wordsAvailable.add(tmp);
    }

    private String getRandomLetter() {
        String[] alphabet = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X","Y","Z"};
        // Filler letters are only A to Z, so letters such as Ñ can appear in placed words but never
        // as filler.
        return alphabet[mathUtils.getRandomNumber(alphabet.length)];
    }

    // Replaces empty cells of the square board with random letters
    private ArrayList<ArrayList<String>> getWordsWithOutSpace(ArrayList<ArrayList<String>> board) {
        // The board is treated as square: both loops run to board.size(), so each row must have at
        // least as many cells as there are rows.
        ArrayList<ArrayList<String>> boardWithoutSpace = new ArrayList<ArrayList<String>>();

        // Only the first board.size() cells of each row are copied, so a 3-row board whose rows
        // hold 4 cells comes back as 3 by 3.
        for (int i = 0; i < board.size(); i++){
            ArrayList<String> tmp = new ArrayList<>();

            for (int j = 0; j < board.size(); j++){
                // Only a cell that is exactly one space counts as empty; any other cell is kept
                // and uppercased. For example, the row "c"," ","t" becomes "C", a random letter,
                // "T".
                if (board.get(i).get(j).equals(" ")){
                    tmp.add(getRandomLetter());
                } else {
                    tmp.add(board.get(i).get(j).toUpperCase());
                }
            }

            boardWithoutSpace.add(tmp);
        }

        return boardWithoutSpace;
    }

    /**
     * Returns a new square grid of single uppercase letters and, as a side effect, replaces
     * wordsAvailable with one entry per chosen word. InvalidLevelException is declared for the
     * callers to handle.
     */
    public ArrayList<ArrayList<String>> getBoardSearch(int boardSize, int numWords) throws InvalidLevelException {
        // A new factory with a fresh Random is built on each call, so no layout state carries over
        // from one board to the next.
        WordSearchFactory factory = new WordSearchFactory(new Random());

        // numWords must not exceed the number of distinct entries shorter than six letters in the
        // theme list, or the picking loop runs out of entries.
        ArrayList<String> wordList = getNumRandomWords(numWords);

        // Cleared only after the words are picked, so afterwards the entries match wordList
        // exactly, in the same order.
        wordsAvailable.clear();
        for (String s : wordList ) {
            addWordToAvailables(s);
        }

        WordSearch board;

        // Any typeDifficult that equals neither LEVEL_EASY nor LEVEL_MEDIUM builds a hard board.
        if (this.typeDifficult == WordSearch.LEVEL_EASY) {
            board = factory.build(boardSize, wordList, WordSearch.LEVEL_EASY);
        } else if (this.typeDifficult == WordSearch.LEVEL_MEDIUM){
            board = factory.build(boardSize, wordList, WordSearch.LEVEL_MEDIUM);
        } else {
            board = factory.build(boardSize, wordList, WordSearch.LEVEL_HARD);
        }

        // The built board is turned into nested lists before the blanks are filled, and the filled
        // copy is what the caller receives.
        return getWordsWithOutSpace(board.toArrayListArrayListString());

    }

    // Picks random words shorter than six letters, without repetition
    private ArrayList<String> getNumRandomWords(int size) {
        // Works on a copy, so picking words never shrinks the theme list kept in words.
        ArrayList<String> tmp = getWordsClone();
        ArrayList<String> randomWords = new ArrayList<>();

        int i = 0;

        // i counts only accepted words, while every pass removes one entry from tmp whether or not
        // it is accepted. With size 2 and tmp DOG, CAT, COW: a draw of 2 accepts COW (i becomes
        // 1), then a draw of 0 accepts DOG (i becomes 2) and the loop ends. A size of zero returns
        // an empty list without drawing.
        while (i < size) {
            // The draw is made over the shrinking tmp, so each entry can be drawn at most once.
            int rnd = mathUtils.getRandomNumber(tmp.size());

            String str = tmp.get(rnd);

            // Words of six or more letters, and a second copy of a word the theme list holds
            // twice, such as "CHIP" or "DULCE", are dropped from tmp without being picked.
            if (str.length() < 6 && !randomWords.contains(str)) {
                randomWords.add(str);
                // The accepted word is removed by index, so later draws cannot land on this copy
                // again.
                tmp.remove(rnd);
                i = i + 1;
            } else {
                tmp.remove(rnd);
            }
        }
        
        // The words come back in the order they were drawn. getBoardSearch passes that same order
        // both to the factory and to wordsAvailable.
        return randomWords;
    }

}
