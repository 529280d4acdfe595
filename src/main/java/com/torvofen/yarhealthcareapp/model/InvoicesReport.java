package com.torvofen.yarhealthcareapp.model;

import java.io.Serializable;

/**
 * One invoice report of a timeline visit, as ResponseParser.getInvoicesRequest maps it. No screen
 * reads its fields yet.
 */
public class InvoicesReport implements Serializable {
}
