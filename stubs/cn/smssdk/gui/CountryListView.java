// Stand-in for the SMS SDK's country list, grown to two modes: countries with dial codes (1) or cities (2), from countries.txt beside it.
package cn.smssdk.gui;

import android.content.Context;
import android.util.AttributeSet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CountryListView extends GroupListView {
    /** Rows of the current mode by group: "name,dial code" or "city,city id,province id,province". */
    private final List<List<String>> mRows = new ArrayList<List<String>>();

    public CountryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(1);
    }

    public void setType(int type) {
        List<String> titles = new ArrayList<String>();
        List<List<String>> labels = new ArrayList<List<String>>();
        mRows.clear();
        for (String line : readLines()) {
            String[] parts = line.split("\\|", 3);
            if (parts.length < 3 || !parts[0].equals(String.valueOf(type))) {
                continue;
            }
            if (titles.isEmpty() || !titles.get(titles.size() - 1).equals(parts[1])) {
                titles.add(parts[1]);
                labels.add(new ArrayList<String>());
                mRows.add(new ArrayList<String>());
            }
            String[] fields = parts[2].split(",");
            labels.get(labels.size() - 1).add(type == 1 ? fields[0] + "  +" + fields[1] : fields[0]);
            mRows.get(mRows.size() - 1).add(parts[2]);
        }
        setGroups(titles, labels);
    }

    /** The row as a one-element array, or an empty array for a title or an unknown place. */
    public String[] getCountry(int group, int position) {
        if (group < 0 || group >= mRows.size() || position < 0 || position >= mRows.get(group).size()) {
            return new String[0];
        }
        return new String[]{mRows.get(group).get(position)};
    }

    private List<String> readLines() {
        List<String> lines = new ArrayList<String>();
        InputStream in = CountryListView.class.getResourceAsStream("countries.txt");
        if (in == null) {
            return lines;
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    lines.add(line.trim());
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return lines;
    }
}
