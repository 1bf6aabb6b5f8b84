/*
 * Builds a TalnolorConnection from a reconstruction response. It returns null unless there is
 * exactly one frame holding a reconstruction result with at least one connection in outConL.
 */
package de.talnolor.hci.converter;

import de.talnolor.data.Connection2;
import de.talnolor.data.hci.TalnolorConnection;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceResult_Reconstruction;

public class ReconstructionConverter {

    public Connection2 convertReconstruction(HCIResult res) {
        // A null response or any frame count other than one gives null.
        if (res == null || res.getSvcResL().size() != 1) {
            return null;
        }
        if (!(res.getSvcResL().get(0).getRes() instanceof HCIServiceResult_Reconstruction)) {
            return null;
        }
        HCIServiceResult_Reconstruction reconstruction = (HCIServiceResult_Reconstruction) res.getSvcResL().get(0).getRes();

        if (reconstruction == null || reconstruction.getOutConL().size() <= 0) {
            return null;
        }

        // The whole reconstruction result is passed to TalnolorConnection.
        return new TalnolorConnection(reconstruction);
    }

}
