/*
 * Hands out colors drawn at random from a pool of fourteen color resources, removing each pick so
 * colors stay distinct until the pool runs out, then refilling it. It also splits packed ARGB ints
 * into components and resolves a few fixed colors for comparison. The constructor fills the pool
 * before either picking method can run.
 */
package com.taldeno.apps.worsearchlib;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;

public class ColorUtils {
    private int numColors = 10;
    private ArrayList<Integer> colors;
    private MathUtils mathUtils;
    private Context context;
    private Resources res;
    public ColorUtils(Context context){
        this.context = context;
        this.res = context.getResources();
        this.mathUtils = new MathUtils();
        this.initAvailableAllcolors();
    }

    /**
     * Replaces the list rather than adding to it, so a refill restores all fourteen entries
     * without duplicates.
     */
    private void initAvailableAllcolors(){
        this.colors = new ArrayList<Integer>();
        this.colors.add(this.getColorResource(context, R.color.Green));
        this.colors.add(this.getColorResource(context,R.color.GreenYellow));
        this.colors.add(this.getColorResource(context,R.color.Yellow));
        this.colors.add(this.getColorResource(context,R.color.Blue));
        this.colors.add(this.getColorResource(context,R.color.Brown));
        this.colors.add(this.getColorResource(context, R.color.DodgerBlue));
        this.colors.add(this.getColorResource(context,R.color.Coffe));
        this.colors.add(this.getColorResource(context,R.color.Emerald));
        this.colors.add(this.getColorResource(context,R.color.Red));
        this.colors.add(this.getColorResource(context,R.color.Teal));
        this.colors.add(this.getColorResource(context,R.color.DarkViolet));
        this.colors.add(this.getColorResource(context,R.color.RoyalBlue));
        this.colors.add(this.getColorResource(context,R.color.ForestGreen));
        this.colors.add(this.getColorResource(context, R.color.SaddleBrown));
    }

    /**
     * Returns components in r, g, b, a order with alpha last, e.g. 0x80FF0000 gives {255, 0, 0,
     * 128}.
     */
    public int[] hexToRGB(int hex){
        int r = (hex >> 16) & 0xFF;
        int g = (hex >>  8) & 0xFF;
        int b = (hex >>  0) & 0xFF;
        int a = (hex >> 24) & 0xFF;

        return new int[]{r,g,b,a};
    }

    /**
     * Uses the same r, g, b, a layout as hexToRGB, with alpha 255 so the color is fully opaque.
     */
    public static int[] getProvisionalColor(){
        return new int[]{192,192,192,255};
    }

    /**
     * When get or remove throws, as get does on an empty list, the pool is rebuilt and a random
     * color is returned without removal, so that color may be handed out again.
     */
    public int getAndRemoveColor(){
        try{
            int rand = this.mathUtils.getRandomNumber(colors.size());
            int color = this.colors.get(rand);
            this.colors.remove(rand);
            return color;
        }catch (Exception e){
            initAvailableAllcolors();
            return this.getRandomColor();
        }
    }

    public int getRandomColor(){
        int rand = this.mathUtils.getRandomNumber(this.colors.size()) ;
        return this.colors.get(rand);
    }

    public int getToCompareColorBrown(){
        return  this.getColorResource(this.context, R.color.Brown);
    }
    public int getToCompareColorPurple(){
        return this.getColorResource(this.context, R.color.Purple);
    }
    public int getToCompareColorBlue(){
        return this.getColorResource(this.context,R.color.Blue);
    }

    /**
     * Resolves through the given context rather than the field; Context.getColor needs API level
     * 23 or later.
     */
    public int getColorResource(Context context, int colorId){
        return context.getColor(colorId);
    }
}
