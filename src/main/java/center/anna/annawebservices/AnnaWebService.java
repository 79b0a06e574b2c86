package center.anna.annawebservices;

import center.anna.annawebservices.options.AnnaAlternativeContainerOptions;
import center.anna.annawebservices.options.AnnaExecFunctionContainerOptions;
import center.anna.annawebservices.options.AnnaMessageContainerOptions;
import center.anna.annawebservices.options.AnnaMultimediaContainerOptions;
import center.anna.annawebservices.options.AnnaQuestionContainerOptions;
import center.anna.annawebservices.options.AnnaTimeContainerOptions;
import center.anna.utils.AnnaEncryption;
import center.anna.utils.AnnaUtils;

import com.google.common.base.Strings;

import java.util.ArrayList;

/**
 * Collects containers in call order and turns them into JSON, either plain or encrypted. Each add
 * method returns this so calls can be chained, and each container is named after its position.
 */
public class AnnaWebService {
    /**
     * Uma lista dos containers que serão enviados para a API de execução de jornadas da ANNA
     */
    private ArrayList<AnnaContainer> containers = new ArrayList<AnnaContainer>();

    /**
     * Chave de criptografia priorizada (Consultar documentação do serviço de integração do AnnaWebService)
     */
    private final String encryptionKey;

    /**
     * Chave de descriptografia priorizada (Consultar documentação do serviço de integração do AnnaWebService)
     */
    private final String decryptionKey;

    /**
     * Vetor de inicialização usado na criptografia e descriptografia (Consultar documentação do serviço de integração do AnnaWebService)
     */
    private final String initializationVector;

    /**
     * Adiciona um container de mensagens seguindo as configurações recebidas via builder
     *
     * @param message Mensagem a ser disparada para o cliente
     * @return Instância do AnnaWebService
     */
    public AnnaWebService addMessageContainer(String message, AnnaMessageContainerOptions options) {
        // Constrói o builder padrão caso não receba uma configuração (options == null)
        if (options == null)
            options = AnnaMessageContainerOptions.builder().build();

        // Inicializa o novo contêiner de mensagens com a mensagem a ser disparada para o cliente
        AnnaMessageContainer messageContainer = new AnnaMessageContainer(message, options);
        // The alias is computed before the add, so size()+1 is the position this container will
        // take; for example, the third container is Container003. Swapping these two lines would
        // shift every name by one.
        messageContainer.setPropName(generateContainerAlias());

        addToContainerList(messageContainer);

        // Retorna o próprio AnnaWebService para encadear novas chamadas de método
        return this;
    }

    /**
     * Adiciona um container de temporização seguindo as configurações recebidas via builder
     *
     * @param timeToWaitInSeconds Tempo a ser aguardado pelo módulo de execução de jornadas da ANNA (em segundos)
     * @return Instância do AnnaWebService
     */
    public AnnaWebService addTimeContainer(int timeToWaitInSeconds, AnnaTimeContainerOptions options) {
        // Constrói o builder padrão caso não receba uma configuração (options == null)
        if (options == null)
            options = AnnaTimeContainerOptions.builder().build();

        // Inicializa o novo contêiner de temporização com o tempo a ser aguardado
        AnnaTimeContainer timeContainer = new AnnaTimeContainer(Integer.toString(timeToWaitInSeconds), options);
        // The int goes out as a decimal string, and a negative value is sent as it is, for example
        // "-5".
        timeContainer.setPropName(generateContainerAlias());

        addToContainerList(timeContainer);

        // Retorna o próprio AnnaWebService para encadear novas chamadas de método
        return this;
    }

    /**
     * Adiciona um container de multimídia seguindo as configurações recebidas via builder
     *
     * @param mediaUrl Endereço da mídia a ser disparada para o cliente
     * @return Instância do AnnaWebService
     */
    public AnnaWebService addMultimediaContainer(String mediaUrl, AnnaMultimediaContainerOptions options) {
        // Constrói o builder padrão caso não receba uma configuração (options == null)
        if (options == null)
            options = AnnaMultimediaContainerOptions.builder().build();

        // Inicializa o novo contêiner de multimídia com o endereço da mídia a ser disparada como primeiro parâmetro
        AnnaMultimediaContainer multimediaContainer = new AnnaMultimediaContainer(mediaUrl, options);
        multimediaContainer.setPropName(generateContainerAlias());

        addToContainerList(multimediaContainer);

        // Retorna o próprio AnnaWebService para encadear novas chamadas de método
        return this;
    }

    /**
     * Adiciona um container de execução de função seguindo as configurações recebidas via builder
     *
     * @param expression Expressão a ser executada pelo módulo de execução de jornadas da ANNA
     * @return Instância do AnnaWebService
     */
    public AnnaWebService addExecFunctionContainer(String expression, AnnaExecFunctionContainerOptions options) {
        // Constrói o builder padrão caso não receba uma configuração (options == null)
        if (options == null)
            options = AnnaExecFunctionContainerOptions.builder().build();

        // Inicializa o novo contêiner de execução de função com a expressão a ser executada
        AnnaExecFunctionContainer execFunctionContainer = new AnnaExecFunctionContainer(expression, options);
        // The expression is passed through unchanged, and a null one becomes a prop with a null
        // value.
        execFunctionContainer.setPropName(generateContainerAlias());

        addToContainerList(execFunctionContainer);

        // Retorna o próprio AnnaWebService para encadear novas chamadas de método
        return this;
    }

    /**
     * Adiciona um container de disparo de pergunta seguindo as configurações recebidas via builder
     *
     * @param question Pergunta inicial que será disparada ao cliente
     * @return Instância do AnnaWebService
     */
    public AnnaWebService addQuestionContainer(String question, AnnaQuestionContainerOptions options) {
        // Constrói o builder padrão caso não receba uma configuração (options == null)
        if (options == null)
            options = AnnaQuestionContainerOptions.builder().build();

        // Inicializa o novo contêiner de disparo de pergunta com a pergunta inicial que será enviada ao cliente como primeiro parâmetro
        AnnaQuestionContainer questionContainer = new AnnaQuestionContainer(question, options);
        questionContainer.setPropName(generateContainerAlias());

        addToContainerList(questionContainer);

        // Retorna o próprio AnnaWebService para encadear novas chamadas de método
        return this;
    }

    /**
     * Adiciona um container de alternativa seguindo as configurações recebidas via builder
     *
     * @param question Pergunta inicial que será disparada ao cliente
     * @param alternatives Lista de alternativas para serem consideradas no disparo
     * @return Instância do AnnaWebService
     */
    public AnnaWebService addAlternativeContainer(String question, ArrayList<AnnaAlternative> alternatives, AnnaAlternativeContainerOptions options) {
        // Constrói o builder padrão caso não receba uma configuração (options == null)
        if (options == null)
            options = AnnaAlternativeContainerOptions.builder().build();

        // Inicializa o novo contêiner de alternativa com a pergunta inicial que será enviada ao cliente como primeiro parâmetro
        AnnaAlternativeContainer alternativeContainer = new AnnaAlternativeContainer(question, alternatives, options);
        // A null alternatives list fails inside the container constructor. An empty list still
        // sends an Alternatives prop.
        alternativeContainer.setPropName(generateContainerAlias());

        addToContainerList(alternativeContainer);

        // Retorna o próprio AnnaWebService para encadear novas chamadas de método
        return this;
    }

    /**
     * Método que retorna a representação JSON dos containers adicionados
     *
     * @return String da representação dos containers que foram adicionados
     */
    public String getContainersJson() {
        // Serializes the list as it is at call time; containers added afterwards are not in an
        // earlier result.
        return AnnaUtils.serializeToJson(containers);
    }

    /**
     * Método que sela o conteúdo dos containers adicionados
     *
     * @return String dos containers (criptografados)
     */
    public String getEncryptedContainers() {
        // Passos para montar a String enviada ao serviço:
        // 1- Serializa os containers para o formato JSON
        String containersJson = AnnaUtils.serializeToJson(containers);

        // 2- Gera um novo vetor de inicialização para criptografar a serialização dos containers
        String newInitializationVector = AnnaEncryption.generateInitializationVector();

        // 3- Criptografa a serialização dos containers utilizando a chave de criptografia e o novo vetor de inicialização gerado
        String annaEncryptedData = AnnaEncryption.encrypt3DES(containersJson, this.encryptionKey, newInitializationVector);

        // 4- Criptografa o novo vetor de inicialização utilizando a chave de descriptografia e o vetor de inicialização (initializationVector) recebido no construtor
        String newInitializationVectorEncrypted = AnnaEncryption.encrypt3DES(newInitializationVector, this.decryptionKey, initializationVector);

        // 5- Concatena em uma string: ANNA_ENCRYPTED_DATA (Serialização criptografada) + initializationVector + NEWINITIALIZATIONVECTOR_ENCRYPTED (Novo vetor criptografado)
        return annaEncryptedData + initializationVector + newInitializationVectorEncrypted;
    }

    /**
     * Retorna um novo nome de container
     *
     * @return String com o novo nome de container
     */
    private String generateContainerAlias() {
        // Pega a quantidade de containers que está no AnnaWebService
        int containerCount = containers.size() + 1;

        // Gera o nome do novo container no formato ContainerXXX onde XXX é a quantidade de containers + 1 com 3 algarismos
        return "Container" + Strings.padStart(Integer.toString(containerCount), 3, '0');
    }

    /**
     * Adiciona o novo container à lista de containers
     *
     * @param container Instância do container que será adicionado
     */
    private void addToContainerList(AnnaContainer container) {
        // Aliases come from this list's size, so removing a container, even through getContainers,
        // makes the next alias repeat an existing name. The padding keeps at least three digits
        // but does not truncate, so the 1000th container is Container1000.
        containers.add(container);
    }

    /**
     * Cria instância do AnnaWebService com as chaves de credenciais para encriptar e descriptar os dados e a chave de inicialização
     *
     * @param encryptionKey Chave de criptografia priorizada (Consultar documentação do serviço de integração do AnnaWebService)
     * @param decryptionKey Chave de descriptografia priorizada (Consultar documentação do serviço de integração do AnnaWebService)
     * @param initializationVector Vetor de inicialização usado na criptografia e descriptografia (Consultar documentação do serviço de integração do AnnaWebService)
     */
    public AnnaWebService(String encryptionKey, String decryptionKey, String initializationVector) {
        // The keys and the vector are stored unchecked and are used only by
        // getEncryptedContainers. There, the JSON is encrypted with encryptionKey and a vector
        // requested anew on each call. That new vector is in turn encrypted with decryptionKey and
        // this fixed vector. The output is the encrypted data, then this vector as given, then the
        // encrypted new vector. The receiver has to reverse the same steps, so neither the keys
        // nor the order of the three parts may be swapped.
        this.encryptionKey = encryptionKey;
        this.decryptionKey = decryptionKey;
        this.initializationVector = initializationVector;
    }

    /**
     * @return Uma lista com o total de containers adicionados até o momento
     *
     */
    public ArrayList<AnnaContainer> getContainers() {
        // Returns the live list, not a copy. Changes made through it affect later aliases and both
        // serialized outputs.
        return containers;
    }
}
