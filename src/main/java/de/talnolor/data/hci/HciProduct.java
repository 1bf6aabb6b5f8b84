/*
 * Adapts a product from the shared common tables into a LocationInfo. The constructor resolves the
 * product's icon and converts its messages once. Most getters read the product or its product
 * context on each call, falling back to other fields or to an empty string when values are
 * missing. Bounds are created on first request and cached.
 */
package de.talnolor.data.hci;

import android.support.annotation.NonNull;

import de.talnolor.data.Journey;
import de.talnolor.data.LocationInfo;
import de.talnolor.data.StopPoint;
import de.talnolor.data.AreaBounds;
import de.talnolor.hci.model.HCICommon;
import de.talnolor.hci.model.HCIIcon;
import de.talnolor.hci.model.HCIOperator;
import de.talnolor.hci.model.HCIProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a Talnolor product (singular instance of an operated element relevant for the
 * public transport)
 */
public class HciProduct implements LocationInfo {
    /**
     * Talnolor description of product
     */
    @NonNull
    private final HCIProduct product;
    /**
     * Looked up once through icoX and may be null; getPlatform, getOriginName and getOriginId all
     * check it.
     */
    private final HCIIcon icon;
    /**
     * Talnolor description of global common environment
     */
    protected final HCICommon common;
    /**
     * Created on the first getBounds call from the product's stat data and reused afterwards.
     */
    private ProductStatus stats;
    private List<Journey> messages;

    public HciProduct(@NonNull HCIProduct product, HCICommon common) {
        this.product = product;
        this.common = common;
        icon = HciMessageConverter.getOrNull(common.getIcoL(), product.getIcoX());

        this.messages = new ArrayList<Journey>();
        HciMessageConverter.addMessages(messages, product.getMsgL(), common, false, null);
    }

    @Override
    public String getTitle() {
        return product.getName();
    }

    @Override
    public String getSubtitle() {
        return product.getPid();
    }

    @Override
    public String getNote() {

        // Short name when present, else the full name.
        return product.getNameS() != null ? product.getNameS() : getTitle();
    }

    @Override
    public StopPoint getPlatform() {
        return icon != null ? new IconImage(icon) : null;
    }

    @Override
    public String getViaId() {
        if (product.getProdCtx() != null && product.getProdCtx().getCatOut() != null) {
            // The trimmed catOut value, or an empty string when the context or catOut is missing.
            return product.getProdCtx().getCatOut().trim();
        } else {
            return "";
        }
    }

    @Override
    public String getViaName() {
        // Falls back in order from the context number to the product number, then to an empty
        // string.
        if (product.getProdCtx() != null && product.getProdCtx().getNum() != null) {
            return product.getProdCtx().getNum();
        } else if (product.getNumber() != null) {
            return product.getNumber();
        } else {
            return "";
        }
    }

    public String getName3() {
        return product.getProdCtx() != null ? product.getProdCtx().getLine() : null;
    }

    @Override
    public String getDestinationId() {
        return getName3();
    }

    @Override
    public String getProductName() {
        // The operator is looked up by oprX in the common operator list. The result is null when
        // the lookup yields nothing.
        HCIOperator operator = HciMessageConverter.getOrNull(common.getOpL(), product.getOprX());
        return operator != null ? operator.getName() : null;
    }

    @Override
    public int getTrackCount() {
        return product.getCls();
    }

    @Override
    public String getOriginName() {
        if (icon != null && icon.getTxt() != null) {
            return icon.getTxt();
        }
        return product.getName();
    }

    @Override
    public String getOriginId() {
        // Chain: icon short text, then product short name, then getOriginName, which itself tries
        // icon text and then the product name.
        if (icon != null && icon.getTxtS() != null) {
            return icon.getTxtS();
        }
        if (product.getNameS() != null) {
            return product.getNameS();
        } else {
            return getOriginName();
        }
    }

    @Override
    public String getDestinationName() {
        return product.getProdCtx() != null ? product.getProdCtx().getLineId() : null;
    }

    @Override
    public String getOperator() {
        return null;
    }

    @Override
    public AreaBounds getBounds() {
        if (stats == null) {
            stats = new ProductStatus(product.getStat(), common);
        }
        return stats;
    }

    @Override
    public int size2() {
        return messages.size();
    }

    @Override
    public Journey get2(int i) {
        return messages.get(i);
    }
}
