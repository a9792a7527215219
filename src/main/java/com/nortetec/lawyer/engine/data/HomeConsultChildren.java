package com.nortetec.lawyer.engine.data;

import org.litepal.crud.DataSupport;

/**
 * One consult category of the home page (LitePal row, ordered by ConsultId).
 */
public class HomeConsultChildren extends DataSupport {
    private long ConsultId;
}
