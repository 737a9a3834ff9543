/*
 * Runs one word-search game from start to finish. onCreate reads the difficulty and theme extras
 * and the saved language, then starts a background task that generates the letter grid. When the
 * task completes, it builds the grid of LetterView rows, lists the words to find, installs a touch
 * listener and starts a 100 ms chronometer. Each time a drag enters a new cell, the listener turns
 * the start and current cells into a horizontal, vertical or diagonal path and compares the
 * letters on that path, forwards and reversed, with the word list. A match marks the cells, adds a
 * coloured stroke and removes the word from the shown list; when the list is empty, the game ends
 * and is recorded.
 */
package com.taldeno.wordsearchforwear;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.taldeno.apps.worsearchlib.CGPoint;
import com.taldeno.apps.worsearchlib.ColorUtils;
import com.taldeno.apps.worsearchlib.DrawUtils;
import com.taldeno.apps.worsearchlib.InvalidLevelException;
import com.taldeno.apps.worsearchlib.LetterUtils;
import com.taldeno.apps.worsearchlib.LetterView;
import com.taldeno.apps.worsearchlib.MathUtils;
import com.taldeno.apps.worsearchlib.SelectionDrawable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends AppCompatActivity {

    private static final String TAG = "Mobile/GameActivity";
    /**
     * Drives the chronometer; destroyTime cancels it and sets it to null, so each new board gets a
     * fresh Timer.
     */
    Timer timer;
    /**
     * Elapsed milliseconds, raised by 100 on every timer tick on the UI thread and shown as
     * seconds.
     */
    long time;
    TextView chronometerTextView, numWordsTextView,
            showActiveTextview;

    LinearLayout boardLinearLayout, wordsLinearLayout;
    /**
     * Letter grid indexed as board.get(row).get(column), filled by the background task; it is null
     * until that task has run.
     */
    ArrayList<ArrayList<String>> board;

    /**
     * turnColorMarking is the colour for the next found word, drawn from colorUtils at game start
     * and after each match; the two counters feed the "found/total" label.
     */
    int turnColorMarking, totalNumWords, actualSolvedWords;
    /**
     * discardActualDraw becomes true after a match or an exception in the touch handler, and
     * blocks selection updates until the next ACTION_DOWN clears it.
     */
    boolean finishedGame, discardActualDraw;
    Resources resources;
    /**
     * Letters on the current drag path in path order; selectedCoordinatesArray holds the matching
     * LetterViews at the same indices.
     */
    ArrayList<String> selectedWordsArray;
    /**
     * Cells are (x = column, y = row). The aux points are the raw drag start and current cell;
     * startPoint and provisionalFinishPoint hold the same span sorted so that start has the
     * smaller x and y.
     */
    CGPoint startPoint, provisionalFinishPoint, auxStartPoint,
            auxProvisionalFinishPoint;

    ProgressDialog progressDialog;
    SaveHelper saveHelper;
    RelativeLayout wordsContainer;
    DialogFragment newFragment;
    ArrayList<LetterView> selectedCoordinatesArray;

    /**
     * selectedWords holds at most one provisional stroke as {{x0,y0},{x1,y1},rgb};
     * finalSelectedWords gains one such entry per found word and is never cleared here.
     */
    List<int[][]> selectedWords;
    List<int[][]> finalSelectedWords;

    ColorUtils colorUtils;
    MathUtils mathUtils;
    LetterUtils letterUtils;
    DrawUtils drawUtils;

    ImageView selectedWordsView;
    ImageView finalSelectedWordsView;

    /**
     * boardSize scales the strokes and the overlay height, while numRows sizes generation and the
     * grid; both are 9.
     */
    private int boardSize = 9;
    private String typeThematic = "", typeLanguage = "";

    private int typeDifficult = 0;
    /**
     * The two heights are added to touch y so that it can be compared with global cell rectangles.
     */
    int numRows = 9, numWords = 9, chronometerHeight = 0, wordsToSearchHeight = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        resources = getResources();

        Bundle extras = getIntent().getExtras();

        // Without extras, difficulty stays 0 and theme stays ""; with extras but no theme key, the
        // theme becomes "animals".
        if (extras != null) {
            typeDifficult = extras.getInt(LevelsActivity.DIFFICULT_TAG, 0);
            typeThematic = extras.getString(MainActivity.TYPE_THEMATIC_TAG, "animals");
        }

        saveHelper = new SaveHelper(this);

        typeLanguage = saveHelper.getTypeLanguage();

        // Any saved language other than EN or ES falls back to EN before it reaches LetterUtils.
        if (!typeLanguage.equals("EN") &&
                !typeLanguage.equals("ES")) {
            typeLanguage = "EN";
        }

        mathUtils = new MathUtils();
        colorUtils = new ColorUtils(this);
        drawUtils = new DrawUtils(this, this);

        selectedWords = new ArrayList<>();
        finalSelectedWords = new ArrayList<>();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");

        boardLinearLayout = findViewById(R.id.boardLinearLayout);

        wordsLinearLayout = findViewById(R.id.wordsLinearLayout);

        showActiveTextview = findViewById(R.id.showActiveTextview);
        chronometerTextView = findViewById(R.id.chronometerTextView);
        numWordsTextView = findViewById(R.id.numWordsTextView);

        wordsContainer =
                findViewById(R.id.words_container);

        selectedWordsView = findViewById(R.id.words_selection);
        finalSelectedWordsView = findViewById(R.id.final_words_selection);

        // Built after the language is normalised, because the board and the word list come from
        // it.
        letterUtils = new LetterUtils(typeThematic, typeDifficult, typeLanguage);
        timer = new Timer();

        // Every helper and view the task uses must be assigned above this call.
        startGame();

    }

    void startGame() {
        // The dialog stays up until onPostExecute dismisses it once the board is on screen.
        progressDialog.show();
        new DrawBoardFixedTask().execute();
    }

    /**
     * Builds numBoard horizontal rows of numBoard square LetterViews under boardLinearLayout, so
     * board must already hold at least numBoard rows of numBoard letters.
     */
    void initBoardData(int numBoard) {

        // Side of one square cell in pixels; the rows and the overlays are sized from it.
        int sizeRow = drawUtils.getProportionalWidthDivision(numBoard, 0f);

        LinearLayout.LayoutParams linearParamsRow = new LinearLayout.LayoutParams(
                sizeRow,
                sizeRow, 0);

        float textSize = getResources().getDimensionPixelSize(R.dimen.text_size_board);

        for (int j = 0; j < numBoard; j++) {

            LinearLayout linearLayoutRow = new LinearLayout(this);
            linearLayoutRow.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutRow.setGravity(Gravity.CENTER);
            linearLayoutRow.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));

            for (int i = 0; i < numBoard; i++) {
                LetterView letterView =
                        new LetterView(this,
                                sizeRow,
                                board.get(j).get(i), i, j,
                                textSize);

                letterView.setLayoutParams(linearParamsRow);

                // Row and column are also stored under resource-id keys, alongside the string tag
                // below.
                letterView.setTag(R.id.rowId, j);
                letterView.setTag(R.id.viewId, i);
                // Tag is "row-column", e.g. "2-5" for row 2, column 5;
                // getCoordinatesArrayMarkedUser splits it on '-', so both must keep this format.
                letterView.setTag(j + "-" + i);

                linearLayoutRow.addView(letterView);
            }

            boardLinearLayout.addView(linearLayoutRow);

        }

        // Both overlays are made as tall as the grid, e.g. 9 cells of 30 px give 270 px, so
        // strokes line up with the cells.
        selectedWordsView.getLayoutParams().height = boardSize*sizeRow;
        finalSelectedWordsView.getLayoutParams().height = sizeRow*boardSize;

        selectedWordsView.requestLayout();
        finalSelectedWordsView.requestLayout();

    }

    /*
       < Detect Swap motions as an user~ >
    */

    LetterView getViewMarkedUser(float xView, float yView) {

        // Scans every cell linearly against its on-screen rectangle; left and top edges are
        // inclusive and right and bottom exclusive, so a point on a shared edge hits one cell
        // only. Returns null outside the grid or before the board exists.
        if (board != null) {
            for (int y = 0; y < board.size(); y++) {
                for (int x = 0; x < board.get(y).size(); x++) {

                    LetterView letterView =
                            mathUtils.returnLetterViewFromXY(boardLinearLayout, y, x);
                    if (letterView != null) {
                        Rect hitRect = new Rect();

                        letterView.getGlobalVisibleRect(hitRect);

                        if ((xView >= hitRect.left) &&
                                (xView < hitRect.right) &&
                                (yView >= hitRect.top) &&
                                (yView < hitRect.bottom)) {
                            return letterView;
                        }

                    }
                }
            }

        }

        return null;

    }

    /**
     * Turns the "row-column" tag into a CGPoint with x = column and y = row, e.g. "2-5" gives (5,
     * 2).
     */
    CGPoint getCoordinatesArrayMarkedUser(LetterView actualViewMarkedUser) {
        if (board != null && actualViewMarkedUser != null) {
            String letterIdentifier = actualViewMarkedUser.getTag().toString();
            String letterArray[] = letterIdentifier.split("-");
            return new CGPoint(Integer.parseInt(letterArray[1]), Integer.parseInt(letterArray[0]));
        }
        return null;
    }

    /**
     * Rebuilds the current path between start and finish, fills the letter and view lists, and, if
     * they spell a word, takes a new colour and checks for game end. Straight paths need
     * startPoint and provisionalFinishPoint to be non-null, which ACTION_DOWN ensures.
     */
    @SuppressWarnings("ConstantConditions")
    void drawOrientationStartFinish(int typeOfOrientation, CGPoint start, CGPoint finish) {

        if (start == null || finish == null) {
            return;
        }

        // Sorting lets the straight-line loops always count upward, e.g. a drag from column 6 to
        // column 2 on row 4 gives startPoint.x = 2 and provisionalFinishPoint.x = 6.
        if (typeOfOrientation == 0 || typeOfOrientation == 1) {

            if (start.x > finish.x) {
                this.startPoint.x = finish.x;
                this.provisionalFinishPoint.x = start.x;

            } else {
                this.startPoint.x = start.x;
                this.provisionalFinishPoint.x = finish.x;

            }

            if (start.y > finish.y) {
                this.startPoint.y = finish.y;
                this.provisionalFinishPoint.y = start.y;

            } else {
                this.startPoint.y = start.y;
                this.provisionalFinishPoint.y = finish.y;

            }

        }

        // The path is recomputed from scratch each time, so the previous cells must not carry
        // over.
        selectedWords.clear();

        selectedWordsArray.clear();
        selectedCoordinatesArray.clear();

        selectedWordsArray = new ArrayList<>();
        selectedCoordinatesArray = new ArrayList<>();

        // Horizontal: walks the columns on the start row; a single-cell drag also lands here as a
        // one-letter path.
        if (typeOfOrientation == 0) {

            int valY = (int) this.startPoint.y;

            for (int i = (int) this.startPoint.x; i <= (int) this.provisionalFinishPoint.x; i++) {
                LetterView currentLetterView = (LetterView) getViewMarkedUserFromArray(i, valY);
                selectedWordsArray.add(currentLetterView.getLetter());
                selectedCoordinatesArray.add(currentLetterView);
            }

        } else if (typeOfOrientation == 1) {

            int valX = (int) this.startPoint.x;

            for (int i = (int) this.startPoint.y; i <= (int) this.provisionalFinishPoint.y; i++) {
                LetterView currentLetterView = (LetterView) getViewMarkedUserFromArray(valX, i);
                selectedWordsArray.add(currentLetterView.getLetter());
                selectedCoordinatesArray.add(currentLetterView);
            }

        } else {

            // Diagonals use the raw aux points, because the direction of travel picks the walk: a
            // decreasing x and y go up-left, a decreasing x alone goes down-left, a decreasing y
            // alone goes up-right, and otherwise down-right.
            try {
                if (start.x > finish.x && start.y > finish.y) {
                    drawDiagonalUpRightLeft();

                } else if (start.x > finish.x) {
                    drawDiagonalDownRightLeft();

                } else if (start.y > finish.y) {
                    drawDiagonalUpLeftRight();

                } else {
                    drawDiagonalBottomLeftRight();
                }
            } catch (Exception err) {
                // diagonals that leave the board are ignored
            }

        }

        // A fresh colour is taken only after a match, so the next found word gets a different
        // stroke colour.
        if (checkIfFoundWord()) {
            turnColorMarking = colorUtils.getAndRemoveColor();

            checkIfFinishGame();
        }

    }

    /**
     * Steps one column left and one row up per cell until the column passes the end column; the end
     * row is not consulted, so the path stays on the 45° line from the start. A skipped cell advances
     * only the column.
     */
    void drawDiagonalUpRightLeft() {

        // Starts from the raw drag start, not the sorted startPoint, so the walk begins where the
        // finger went down.
        int valX = (int) this.auxStartPoint.x;
        int valY = (int) this.auxStartPoint.y;

        int finalX = (int) this.auxProvisionalFinishPoint.x;

        int i = valX;

         while (i >= finalX) {

             if (i < 0 || i > numRows || valY < 0 || valY > numRows) {
                 i--;
                 continue;
             }

            LetterView currentLetterView = (LetterView) getViewMarkedUserFromArray(i, valY);
            selectedWordsArray.add(currentLetterView.getLetter());
            selectedCoordinatesArray.add(currentLetterView);
             i--;
            valY--;
        }

    }

    /**
     * Column falls and row rises by one per cell until the row passes the end row; the end column
     * is not consulted. E.g. start (5,1) and end (2,4) give (5,1), (4,2), (3,3), (2,4). A skipped
     * cell advances only the row.
     */
    void drawDiagonalDownRightLeft() {

        int valX = (int) this.auxStartPoint.x;
        int valY = (int) this.auxStartPoint.y;

        int finalY = (int) this.auxProvisionalFinishPoint.y;

        int i = valY;

        while (i <= finalY) {

            // Cells with a coordinate below 0 or above numRows are skipped rather than read.
            if (valX < 0 || valX > numRows || i < 0 || i > numRows){
                i++;
                continue;
            }

            LetterView currentLetterView = (LetterView) getViewMarkedUserFromArray(valX, i);
            selectedWordsArray.add(currentLetterView.getLetter());
            selectedCoordinatesArray.add(currentLetterView);
            i++;
            valX--;
        }

    }

    /**
     * Column rises and row falls by one per cell until the column passes the end column. E.g.
     * start (1,5) and end (4,2) give (1,5), (2,4), (3,3), (4,2). A skipped cell advances only the
     * column.
     */
    void drawDiagonalUpLeftRight() {
        int valX = (int) this.auxStartPoint.x;
        int valY = (int) this.auxStartPoint.y;

        int finalX = (int) this.auxProvisionalFinishPoint.x;


        int i = valX;

        while (i <= finalX) {

            if (i < 0 || i > numRows || valY < 0 || valY > numRows){
                 i++;
                continue;
            }

            LetterView currentLetterView = (LetterView) getViewMarkedUserFromArray(i, valY);
            selectedWordsArray.add(currentLetterView.getLetter());
            selectedCoordinatesArray.add(currentLetterView);
            i++;

            valY--;
        }

    }

    /**
     * Column and row both rise by one per cell until the column passes the end column, e.g. (2,2)
     * to (4,4) gives three cells. A skipped cell advances only the column.
     */
    void drawDiagonalBottomLeftRight() {

        int valX = (int) this.auxStartPoint.x;
        int valY = (int) this.auxStartPoint.y;

        int finalX = (int) this.auxProvisionalFinishPoint.x;

        int i = valX;

        while (i <= finalX) {

            if (i < 0 || i > numRows || valY < 0 || valY > numRows){
                i++;
                continue;
            }

            LetterView currentLetterView = (LetterView) getViewMarkedUserFromArray(i, valY);
            selectedWordsArray.add(currentLetterView.getLetter());
            selectedCoordinatesArray.add(currentLetterView);
            i++;

            valY++;
        }

    }


    /**
     * coordX is the column and coordY the row; rows are children of boardLinearLayout and cells
     * are children of each row.
     */
    View getViewMarkedUserFromArray(int coordX, int coordY) {

        LinearLayout auxLinear = (LinearLayout) boardLinearLayout.getChildAt(coordY);

        return auxLinear.getChildAt(coordX);

    }

    /**
     * Returns 0 for the same row (including the same cell), 1 for the same column, 2 for any other
     * pair, even one off the 45° line, and -1 if either point is null.
     */
    int detectOrientationMarked(CGPoint start, CGPoint finish) {
        if (start == null || finish == null) {
            return -1;
        }

        //H
        if (start.y == finish.y) {
            return 0;
            //V
        } else if (start.x == finish.x) {
            return 1;
            //Diagonal
        } else {
            return 2;

        }

    }

    /**
     * Only the first selected cell gates the check: if it already belongs to a found word, the
     * loop breaks and nothing matches. Otherwise each available word is compared with the joined
     * path forwards and reversed, e.g. the path T,A,C reversed is "CAT". An empty path also
     * returns false.
     */
    boolean checkIfFoundWord() {

        main:
        for (ArrayList<String> arrayWord : letterUtils.getWordsAvailable()) {
            for (LetterView currentLetterView : selectedCoordinatesArray) {

                if (!currentLetterView.getIsWord()) {

                    StringBuilder sbFinalWord = new StringBuilder();
                    for (String l :
                            arrayWord) {
                        sbFinalWord.append(l);
                    }
                    String supposeWord = sbFinalWord.toString();

                    StringBuilder sbSelectedWordsArray = new StringBuilder();
                    for (String s :
                            selectedWordsArray) {
                        sbSelectedWordsArray.append(s);
                    }

                    String currentSelectedWord = sbSelectedWordsArray.toString();
                    String reverseCurrentSelectedWord =
                            new StringBuilder(currentSelectedWord).reverse().toString();

                    if (supposeWord.equals(currentSelectedWord) || supposeWord.equals(reverseCurrentSelectedWord)){

                        this.discardActualDraw = true;

                        // The shown list pads each word with spaces, so removing " CAT " drops
                        // that entry and leaves the others intact.
                        String newActive = showActiveTextview.getText().toString().
                                replaceAll(" " + supposeWord + " ", "");

                        showActiveTextview.setText(newActive);

                        // The first cell gives the stroke start and the last gives its end; for a
                        // one-cell path, x1 and y1 stay 0.
                        int x0 = 0, y0 = 0, x1 = 0, y1 = 0;

                        int k = 0;

                        for (LetterView auxLetterView :
                                selectedCoordinatesArray) {

                            if (k == 0) {

                                x0 = auxLetterView.getArrayX();
                                y0 = auxLetterView.getArrayY();
                            } else {
                                x1 = auxLetterView.getArrayX();
                                y1 = auxLetterView.getArrayY();

                            }

                            // Marks every cell on the path, so a later drag that starts on any of
                            // them is rejected by the check above.
                            auxLetterView.setIsWord();

                            k++;

                        }

                        if (k != 0) {

                            Vibrator myVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            if (myVibrator != null){
                                //noinspection MissingPermission
                                myVibrator.vibrate(15);
                            }

                            // The found word becomes a permanent stroke in the current colour, and
                            // the provisional stroke is removed.
                            finalSelectedWords.add(new int[][]{{x0, y0}, {x1, y1},
                                    colorUtils.hexToRGB(turnColorMarking)});
                            finalSelectedWordsView.setImageDrawable(new SelectionDrawable(finalSelectedWords, boardSize));
                            selectedWords.clear();
                            selectedWordsView.setImageDrawable(null);

                        }

                        this.actualSolvedWords++;

                        numWordsTextView.setText(actualSolvedWords + "/"
                                + totalNumWords);

                        return true;

                    }

                    // No match for this word: try the next word; the inner loop never goes past
                    // the first cell.
                    continue main;

                }

            }

            // Reached only when the first selected cell is already part of a word.
            break;

        }

        return false;

    }

    /*
       ~ </ Detect Swap motions as an user >
    */

    void checkIfFinishGame() {

        // The list empties, apart from spaces, once checkIfFoundWord has removed every word.
        String currentWordsAvailable = showActiveTextview.getText().toString().trim();

        if (currentWordsAvailable.equals("")) {

            gameOver();

        }
    }


    /**
     * Stops the chronometer, records one more finished game and shows the elapsed time, e.g. time
     * 12300 gives "12.3 s".
     */
    void gameOver() {

        destroyTime();
        saveHelper.set1MoreGameEnd();

        String fullTime = (time / 1000.0) + " s";

        newFragment = FinishGameDialogFragment.newInstance("  " + fullTime);
        newFragment.show(GameActivity.this.getSupportFragmentManager(),
                "FinishGameDialogFragment");


        finishedGame = true;
    }

    /**
     * Nulling the timer makes a second call do nothing.
     */
    void destroyTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Releases each LetterView's handlers and empties the nested board lists; it expects the row
     * and cell structure that initBoardData builds.
     */
    void cleanArrayBoards() {

        for (int i = 0; i < boardLinearLayout.getChildCount(); i++) {

            LinearLayout linearRow = (LinearLayout) boardLinearLayout.getChildAt(i);

            for (int j = 0; j < linearRow.getChildCount(); j++) {
                LetterView currentLetterView = (LetterView) linearRow.getChildAt(j);
                currentLetterView.destroyHandlers();

            }

        }

        if (board != null) {
            for (int i = 0; i < board.size(); i++) {
                board.get(i).clear();
            }
            board.clear();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer ends the ticks that post chronometer updates to this activity.
        destroyTime();

        cleanArrayBoards();

    }

    /*  ==
        <--   Async Tasks -->
        ==
     */

    class DrawBoardFixedTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Runs on the thread that creates the task, clearing the old grid and the selection lists
         * before generation starts.
         */
        private DrawBoardFixedTask() {


            finishedGame = false;

            boardLinearLayout.removeAllViews();

            selectedWordsArray = new ArrayList<>();
            selectedCoordinatesArray = new ArrayList<>();

        }

        @Override
        protected Boolean doInBackground(Void... params) {

            // Generation runs off the UI thread; on InvalidLevelException the trace is printed,
            // board keeps its previous value, and true is still returned.
            try {
                board = letterUtils.getBoardSearch(numRows, numWords);
            } catch (InvalidLevelException err) {
                err.printStackTrace();
            }

            return true;

        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(Boolean answer) {

            // Runs on the UI thread, so views can be built here once the board exists.
            actualSolvedWords = 0;

            totalNumWords = letterUtils.getNumTotalWordToSearch();

            numWordsTextView.setText("0/" + totalNumWords);

            initBoardData(numRows);

            turnColorMarking = colorUtils.getAndRemoveColor();
            
            chronometerHeight = drawUtils.getProportionalHeight(5);
            wordsToSearchHeight = drawUtils.getProportionalHeight(10);


            boardLinearLayout.setOnTouchListener(new View.OnTouchListener() {

                // startMovement is true only for ACTION_DOWN and finishMovement only for
                // ACTION_UP; moves clear both. lastViewAux stops a drag from reprocessing the cell
                // it is already on.
                boolean startMovement, finishMovement;
                LetterView lastViewAux = null, viewAux = null;

                float x, y;

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Event coordinates are relative to the board, but cell lookup uses global
                    // rectangles.
                    x = event.getX();
                    // Event coordinates are relative to boardLinearLayout, but getViewMarkedUser
                    // compares against global rectangles, so the heights above the board are
                    // added.
                    y = event.getY()  + drawUtils.getBarStatusHeight()+ chronometerHeight + wordsToSearchHeight;

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        startMovement = true;
                        finishMovement = false;
                        // A new drag starts even on the cell where the last one ended.
                        lastViewAux = null;

                        discardActualDraw = false;

                    } else if (event.getAction() == MotionEvent.ACTION_UP) {

                        finishMovement = true;
                        startMovement = false;
                    } else {
                        startMovement = false;
                        finishMovement = false;
                    }

                    viewAux = getViewMarkedUser(x, y);

                    // Work is done only when the finger enters a different cell than on the
                    // previous event.
                    if (viewAux != null && lastViewAux != viewAux) {

                        CGPoint coordinatesStartOrFinish = getCoordinatesArrayMarkedUser(viewAux);

                        try {
                            if (startMovement && !discardActualDraw) {

                                // A new drag starts as a single-cell provisional stroke at the
                                // touched cell.
                                auxProvisionalFinishPoint = null;


                                auxStartPoint = new CGPoint(coordinatesStartOrFinish.x, coordinatesStartOrFinish.y);
                                startPoint = new CGPoint(coordinatesStartOrFinish.x, coordinatesStartOrFinish.y);
                                provisionalFinishPoint = new CGPoint(coordinatesStartOrFinish.x, coordinatesStartOrFinish.y);

                                selectedWords.clear();
                                selectedWords.add(new int[][]{{(int) auxStartPoint.x, (int) auxStartPoint.y},
                                        {(int) provisionalFinishPoint.x, (int) provisionalFinishPoint.y},
                                        ColorUtils.getProvisionalColor()});


                            } else if (!startMovement && !finishMovement && !discardActualDraw) {

                                auxProvisionalFinishPoint = new CGPoint(coordinatesStartOrFinish.x, coordinatesStartOrFinish.y);

                                drawOrientationStartFinish(
                                        detectOrientationMarked(auxStartPoint, auxProvisionalFinishPoint),
                                        auxStartPoint, auxProvisionalFinishPoint);

                                selectedWords.clear();
                                selectedWords.add(new int[][]{{(int) auxStartPoint.x, (int) auxStartPoint.y},
                                        {(int) auxProvisionalFinishPoint.x, (int) auxProvisionalFinishPoint.y},
                                        ColorUtils.getProvisionalColor()});

                            } else if (finishMovement && !discardActualDraw) {

                                auxProvisionalFinishPoint = new CGPoint(coordinatesStartOrFinish.x, coordinatesStartOrFinish.y);

                                drawOrientationStartFinish(
                                        detectOrientationMarked(auxStartPoint, auxProvisionalFinishPoint),
                                        auxStartPoint, auxProvisionalFinishPoint);

                                selectedWords.clear();
                                selectedWords.add(new int[][]{{(int) auxStartPoint.x, (int) auxStartPoint.y},
                                        {(int) auxProvisionalFinishPoint.x, (int) auxProvisionalFinishPoint.y},
                                        ColorUtils.getProvisionalColor()});

                            }
                        } catch (Exception ex) {
                            // Any exception abandons the current drag; ACTION_DOWN resets
                            // discardActualDraw, so the next touch starts cleanly.
                            startMovement = true;
                            finishMovement = false;
                            discardActualDraw = true;
                        }


                    }

                    lastViewAux = viewAux;

                    // After a match, the provisional stroke is no longer redrawn for the rest of
                    // that drag.
                    if (!discardActualDraw) {
                        selectedWordsView.setImageDrawable(new SelectionDrawable(selectedWords, boardSize));
                    }

                    return true;
                }
            });


            // Each word is shown with a leading and trailing space, which the removal in
            // checkIfFoundWord relies on.
            for (ArrayList<String> word : letterUtils.getWordsAvailableRandom()) {

                StringBuilder sbFinalWord = new StringBuilder();
                for (String l : word) {
                    sbFinalWord.append(l);
                }

                String wordString = sbFinalWord.toString();

                showActiveTextview.setText(showActiveTextview.getText() + " "+ wordString + " ");

            }

            time = 0;
            chronometerTextView.setText("  0 s");
            // Cancels any earlier timer before starting a new one. The first tick comes after 100
            // ms and then every 100 ms, updated on the UI thread, e.g. 25 ticks show "  2.5 s".
            destroyTime();
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            time = time + 100;
                            String fullTime = (time / 1000.0) + " s";
                            chronometerTextView.setText("  " + fullTime);
                        }
                    });
                }
            }, 100, 100);

            progressDialog.dismiss();

        }
    }


}
